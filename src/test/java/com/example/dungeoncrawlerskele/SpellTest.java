/*
 * Forces spells by setting a turn counter to the value just before a cast and swiping. Each try
 * repeats until every distinct effect has been seen or a try limit runs out. Positions and stats
 * are reset on every pass, so each assertion can read an effect as a difference from known values.
 * The boss test measures the player, and the tome test measures one placed enemy and the tome
 * card's running total.
 */
package com.example.dungeoncrawlerskele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.EnumSet;

import cards.Card;
import game.Enemy;
import game.Goblin;
import game.Player;
import types.GameEvent;

/** Each boss spell and each Arch-Mage tome spell, cast by swiping until every one has been seen. */
public class SpellTest extends GameTestBase {
    @Test
    public void everyBossSpellHasItsEffect() {
        Player p = readyPlayer();
        Goblin boss = world().primary;
        EnumSet<GameEvent> seen = EnumSet.noneOf(GameEvent.class);
        // The effect differs from try to try, so 400 tries only bounds the loop; the final
        // assertion fails if any of the seven never came up.
        for (int i = 0; i < 400 && seen.size() < 7; i++) {
            world().members.clear();
            // The boss sits in the far corner, away from the player at (2,2).
            boss.x = board().width - 2;
            boss.y = board().height - 2;
            // A counter of 3 makes the next swipe the boss's casting turn, following the rule that
            // TurnTest shows: from 2 to 3 with no cast, then from 3 to 0 with a cast.
            boss.turnCounter = 3;
            p.x = 2;
            p.y = 2;
            p.setHealth(500);
            p.setSpeed(4);
            p.setAttack(50);
            swipe(1, 0);
            GameEvent spell = boss.currentEffect;
            seen.add(spell);
            int lost = 500 - p.health;
            // The one-cell swipe ends at x 3 unless the spell undoes it: TIME_BACKWARD leaves x at
            // 2, FROST_BREATH drops speed from 4 to 3, DECAY drops attack from 50 to 44, and
            // LEVEL_UP adds one enemy to the emptied world.
            assertEquals(spell == GameEvent.TIME_BACKWARD ? 2 : 3, p.x);
            assertEquals(spell == GameEvent.FROST_BREATH ? 3 : 4, p.speed);
            assertEquals(spell == GameEvent.DECAY ? 44 : 50, p.attack);
            assertEquals(spell == GameEvent.LEVEL_UP ? 1 : 0, world().members.size());
            switch (spell) {
                // Health lost from the fixed 500 is 5 to 20 for BLACK_HOLE, 8 for FROST_BREATH, 10
                // for either explosion, 2 for DECAY and none otherwise.
                case BLACK_HOLE -> assertTrue(lost >= 5 && lost <= 20);
                case FROST_BREATH -> assertEquals(8, lost);
                case BLAST, PURPLE_EXPLOSION -> assertEquals(10, lost);
                case DECAY -> assertEquals(2, lost);
                default -> {
                    assertEquals(0, lost);
                    if (spell == GameEvent.LEVEL_UP) {
                        Enemy summoned = world().members.get(0);
                        assertFalse(board().getTile(summoned.x, summoned.y).wall);
                        // A summoned enemy stands on an open cell with 200 to 600 health.
                        assertTrue(summoned.health >= 200 && summoned.health <= 600);
                    }
                }
            }
        }
        assertEquals(7, seen.size());
    }

    @Test
    public void everyTomeSpellStrikesItsTargetAndCountsTowardTheCard() {
        Player p = readyPlayer();
        Card tome = hold("goofy_tome");
        // From 2 the first swipe only advances the counter to 3 with no effect. The loop then
        // keeps it at 3, so every swipe casts and resets it to 0.
        p.turnCounter = 2;
        swipe(0, -1);
        assertEquals(3, p.turnCounter);
        assertNull(p.currentEffect);
        EnumSet<GameEvent> seen = EnumSet.noneOf(GameEvent.class);
        for (int i = 0; i < 300 && seen.size() < 5; i++) {
            world().members.clear();
            Enemy e = placeEnemy(5, 5);
            e.setHealth(80);
            e.setAttack(40);
            p.turnCounter = 3;
            p.kills = 0;
            tome.totalEffect = 0;
            // Resetting the boss's counter keeps its own cast out of these swipes.
            world().primary.turnCounter = 0;
            swipe(0, -1);
            assertSame(e, p.spellTarget);
            assertEquals(0, p.turnCounter);
            seen.add(p.currentEffect);
            // On an enemy with 80 health and 40 attack, BLACK_HOLE kills it and counts 80 and a
            // kill. FROST_BREATH drops its speed to 1 with no damage. The explosions deal 50,
            // leaving 30, and DECAY deals 10 and cuts attack by 10.
            switch (p.currentEffect) {
                case BLACK_HOLE -> {
                    assertTrue(e.dead);
                    assertEquals(1, p.kills);
                    assertEquals(80, tome.totalEffect);
                }
                case FROST_BREATH -> {
                    assertEquals(1, e.speed);
                    assertEquals(0, tome.totalEffect);
                }
                case BLAST, PURPLE_EXPLOSION -> {
                    assertEquals(30, e.health);
                    assertEquals(50, tome.totalEffect);
                }
                default -> {
                    assertEquals(GameEvent.DECAY, p.currentEffect);
                    assertEquals(70, e.health);
                    assertEquals(30, e.attack);
                    assertEquals(10, tome.totalEffect);
                }
            }
        }
        assertEquals(5, seen.size());
    }
}
