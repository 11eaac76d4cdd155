/*
 * Checks the state right after launch: level 1, the player on the generator's spawn cell, every
 * enemy on an open cell, a boss present and health text filled. None of the slot, game-over,
 * credit or level-banner overlays is shown.
 */
package com.example.dungeoncrawlerskele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

import game.Enemy;

/** Launching MainActivity builds level 1 with the player at the spawn and the HUD filled. */
public class StartGameTest extends GameTestBase {
    @Test
    public void launchBuildsTheFirstLevel() {
        assertEquals(1, game().level);
        int[] spawn = game().generator.spawnCell();
        assertEquals(spawn[0], player().x);
        assertEquals(spawn[1], player().y);
        assertFalse(board().getTile(player().x, player().y).wall);
        assertFalse(world().members.isEmpty());
        for (Enemy e : world().members) assertFalse(board().getTile(e.x, e.y).wall);
        assertNotNull(world().primary);
        assertTrue(((TextView) activity.findViewById(id("health"))).getText().length() > 0);
        assertFalse(shown("slot_popup") || shown("game_over_panel") || shown("credit_panel") || shown("level_banner"));
    }
}
