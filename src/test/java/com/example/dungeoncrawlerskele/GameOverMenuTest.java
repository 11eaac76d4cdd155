/*
 * Drives the game-over panel through its own buttons. Each test ends a run with gameOver() or the
 * same steps, clicks views by id name, then idles the looper 600 ms so panel transitions finish.
 * The checks cover the panel's texts and rows, the reset of player, board and world on play again,
 * and the class saved in preferences. They also cover the exit confirm dialog, where System.exit
 * is turned into an exception, and the credits list with its browser intents.
 */
package com.example.dungeoncrawlerskele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;

import app.sprite.CharacterSprites;
import game.Player;
import level.Board;
import types.AnimationState;
import types.CharacterType;

/** The game-over panel: its statistics, play again, exit, class choice and credits. */
public class GameOverMenuTest extends GameTestBase {
    private String text(String idName) { return ((TextView) activity.findViewById(id(idName))).getText().toString(); }

    /**
     * Reads the GamePrefs preferences in mode 0, which is MODE_PRIVATE. The result is null until
     * the game has saved a class.
     */
    private String savedClass() { return activity.getSharedPreferences("GamePrefs", 0).getString("playerCharacterType", null); }

    @Test
    public void thePanelShowsTheRunAndTheCardsThatDidSomething() {
        Player p = readyPlayer();
        hold("sword").totalEffect = 30;
        // Armor is held but left with no effect. Only the sword's row appears, so cards with no
        // effect are left out.
        hold("armor");
        p.damageDealt = 120;
        p.kills = 3;
        p.takeDamage(p.health);
        // The health is already 0. The swipe plays the turn that notices it and opens the panel.
        swipe(0, 1);

        assertTrue(shown("game_over_panel"));
        assertEquals("Game Over", text("level_list"));
        assertEquals("Total DMG Dealt: 120", text("hp_text"));
        assertEquals("Enemies defeated: 3", text("speed_list"));
        assertEquals("Distance travelled: " + p.stepCount, text("defence_list"));
        ViewGroup rows = activity.findViewById(id("option_list"));
        assertEquals(1, rows.getChildCount());
        ViewGroup row = (ViewGroup) rows.getChildAt(0);
        assertEquals(1, row.getChildCount());
        // The row's first child holds the card's value text as its second child.
        assertEquals("30", ((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(1)).getText());
    }

    @Test
    public void playAgainRunsTheTransitionThenResetsTheRun() {
        gameOver();
        Board oldBoard = board();
        activity.findViewById(id("save_score")).performClick();
        // The click only starts a transition on the game view. The player stays dead until the
        // looper has run 600 ms.
        assertNotNull(activity.gameView.getAnimation());
        assertTrue(player().dead);
        idle(600);

        Player p = player();
        assertFalse(shown("game_over_panel"));
        assertFalse(p.dead);
        assertEquals(CharacterType.PALADIN.health, p.health);
        int[] spawn = game().generator.spawnCell();
        assertEquals(spawn[0], p.x);
        assertEquals(spawn[1], p.y);
        // A reference comparison: play again builds a new Board object rather than clearing the
        // old one.
        assertTrue(board() != oldBoard);
        assertFalse(world().members.isEmpty());
        // A single sum checks that xp, kills, steps and damage taken all went back to 0.
        assertEquals(0, p.xp + p.kills + p.stepCount + p.damageTaken);
        assertTrue(p.inventory.items.isEmpty());
        assertEquals("PALADIN", savedClass());
        assertTrue(shown("upgrade_screen"));
    }

    @Test
    public void exitAsksThenFinishesTheActivity() {
        gameOver();
        tap("highscore");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The listener ends the process after finishing; the test's JVM must survive that.
        System.setSecurityManager(new SecurityManager() {
            // Allows every permission, so installing this manager blocks nothing but exit.
            @Override public void checkPermission(Permission perm) {}
            // Turns the exit into an exception, which the catch below swallows.
            @Override public void checkExit(int status) { throw new SecurityException("exit"); }
        });
        try {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
        } catch (SecurityException expected) {
        } finally {
            // The finally clears the manager so later tests run without it.
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aChosenClassIsTheOnlySelectedOneAndPlaysTheNextRun() {
        gameOver();
        tap("btn_wizard");
        assertTrue(activity.findViewById(id("btn_wizard")).isSelected());
        assertFalse(activity.findViewById(id("btn_fighter")).isSelected());
        assertFalse(activity.findViewById(id("btn_ranger")).isSelected());
        tap("save_score");
        idle(600);

        assertEquals(CharacterType.MAGE, player().characterType);
        assertEquals(CharacterType.MAGE.health, player().health);
        assertEquals("MAGE", savedClass());
        CharacterSprites mage = activity.gameView.heroSprites.get(CharacterType.MAGE);
        // assertSame checks the player animator now holds the mage's very idle array, not an equal
        // copy.
        assertSame(mage.getFrames(AnimationState.IDLE), activity.gameView.world.idleFrames);
    }

    @Test
    public void creditsListTheLinksOpenABrowserAndGoBack() {
        gameOver();
        tap("credit_info_button");
        idle(600);
        assertFalse(shown("game_over_panel"));
        assertTrue(shown("credit_panel"));
        ViewGroup list = activity.findViewById(id("credit_list"));
        assertEquals(23, list.getChildCount());

        // The fifth credit row opens the fifth URL, so row position and creditUrls index line up.
        list.getChildAt(4).performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(Uri.parse(activity.gameOverScreen.creditUrls[4]), browse.getData());

        tap("back_arrow_credit");
        idle(600);
        assertFalse(shown("credit_panel"));
        assertTrue(shown("game_over_panel"));
    }
}
