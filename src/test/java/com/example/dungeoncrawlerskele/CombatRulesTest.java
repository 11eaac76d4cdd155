/*
 * Tests single turns of combat and movement. Each test starts from readyPlayer(), which gives an
 * empty walled board, no crit, no block and no armor. The test places enemies, sets exact stats,
 * holds cards from the item registry, then swipes once to play a turn. The asserts read back
 * health, the card totalEffect counters and the player's counters. The chance-driven cards are
 * handled by repeating the turn, or by accepting either of the two outcomes.
 */
package com.example.dungeoncrawlerskele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;

import org.junit.Test;

import cards.Card;
import game.Enemy;
import game.Player;

/** The rules under a turn: enemy path search, block roll and armor, crit, Frozen Mallet, no early level-up. */
public class CombatRulesTest extends GameTestBase {
    @Test
    public void chaserRoutesAroundWallsAndOtherEnemies() {
        readyPlayer();
        // Walls at x 1 to 3 on row 2. The other enemy at (2,3) also blocks the chaser's way round.
        for (int x = 1; x <= 3; x++) board().getTile(x, 2).wall = true;
        Enemy chaser = placeEnemy(1, 3);
        chaser.setHealth(300);
        placeEnemy(2, 3).setHealth(50);
        swipe(0, -1);
        // The only shortest ways round the wall and the other enemy start (1,4), (2,4).
        assertEquals(2, chaser.x);
        assertEquals(4, chaser.y);
    }

    @Test
    public void blockedHitIsReflectedByTheBulwarkAndTheRingStrikesBack() {
        Player p = readyPlayer();
        // A shield value of 101 makes the block roll pass, so the hit is blocked, as asserted.
        p.shieldValue = 101;
        p.setHealth(200);
        Card bulwark = hold("spiked_shield"), ring = hold("lighting_ring");
        Enemy e = placeEnemy(2, 1);
        e.setHealth(500);
        e.setAttack(40);
        swipe(0, -1);
        assertEquals(200, p.health);
        assertTrue(p.blocked);
        assertTrue(p.floatingText.items.stream().anyMatch(t -> t.text.equals("BLOCKED")));
        // The bulwark returns the full 40 attack and the ring adds 12. The enemy drops from 500 to
        // 448.
        assertEquals(40, bulwark.totalEffect);
        assertEquals(12, ring.totalEffect);
        assertEquals(500 - 40 - 12, e.health);
    }

    @Test
    public void hitThatIsNotBlockedIsCutByArmor() {
        Player p = readyPlayer();
        p.armor = 25;
        p.setHealth(200);
        Enemy e = placeEnemy(2, 1);
        e.setHealth(500);
        e.setAttack(40);
        swipe(0, -1);
        // Armor 25 cuts the 40 attack by a quarter: 40 × (100 − 25) / 100 = 30. Health falls from
        // 200 to 170.
        assertEquals(170, p.health);
        assertEquals(30, p.damageTaken);
        assertTrue(p.hurt);
    }

    @Test
    public void criticalHitDoublesTheDamageAndVibrates() {
        Player p = readyPlayer();
        p.critChance = 100;
        p.setAttack(40);
        Enemy e = placeEnemy(2, 1);
        e.setHealth(500);
        swipe(1, 0);
        // A crit chance of 100 makes the hit always critical. The 40 attack doubles to 80, so 500
        // − 80 = 420.
        assertEquals(420, e.health);
        assertEquals(80, p.damageDealt);
        // Robolectric's Vibrator shadow records the pattern of the last vibrate call, so a
        // non-null pattern means the crit vibrated.
        assertNotNull(shadowOf((Vibrator) activity.getSystemService(Vibrator.class)).getPattern());
    }

    @Test
    public void holyRightSmitesAnEnemyOrTheBossAndHealsHalf() {
        Player p = readyPlayer();
        Card holy = hold("holy_right");
        Enemy e = placeEnemy(5, 5);
        Enemy boss = world().primary;
        // The card fires by chance. The loop resets health and repeats the turn, up to 200 times,
        // until its totalEffect turns nonzero.
        for (int i = 0; i < 200 && holy.totalEffect == 0; i++) {
            e.setHealth(100);
            boss.setHealth(500);
            boss.turnCounter = 0;
            p.setHealth(100);
            swipe(0, -1);
        }
        assertEquals(50, holy.totalEffect);
        // The smite deals 50. Half of that, 25, heals the player from 100 to 125. The next line
        // checks that the 50 landed on either the enemy or the boss.
        assertEquals(125, p.health);
        assertEquals(50, 100 - e.health + 500 - boss.health);
    }

    @Test
    public void frozenMalletEitherStrikesAndSlowsOrDoesNothing() {
        Player p = readyPlayer();
        p.setAttack(40);
        Card mallet = hold("frozen_mallet");
        Enemy e = placeEnemy(2, 1);
        e.setHealth(500);
        swipe(1, 0);
        boolean struck = mallet.totalEffect == 25;
        assertTrue(struck || mallet.totalEffect == 0);
        // With a strike, 40 from the attack plus 25 from the mallet leaves 435, and speed drops to
        // 1. Without one, only the 40 lands and speed stays at 2.
        assertEquals(struck ? 435 : 460, e.health);
        assertEquals(struck ? 1 : 2, e.speed);
    }

    @Test
    public void noLevelUpBelowAHundredXp() {
        Player p = readyPlayer();
        p.xp = 89;
        // An orb on the cell to the player's right. The swipe collects it and adds 10 xp: 89 + 10
        // = 99, still short of 100.
        board().xpOrbs.add(new Integer[]{2, 1});
        swipe(1, 0);
        assertEquals(99, p.xp);
        assertEquals(0, p.level);
        assertFalse(shown("upgrade_screen"));
    }
}
