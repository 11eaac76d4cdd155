/*
 * Each test arranges tiles, stats, cards and enemies directly on the live board and player, then
 * plays one or two swipes. It checks the outcome in the model and the HUD. Swipe distances are in
 * cells: a five-cell swipe stops at a wall. A single swipe runs the whole turn, covering the
 * player's move or attack, held cards, enemy moves and attacks, the boss's counter, death and
 * level change.
 */
package com.example.dungeoncrawlerskele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;

import app.core.ComponentHolder;
import cards.Card;
import game.Enemy;
import game.Goblin;
import game.Player;
import game.GameHelper;
import level.Board;

/** Turns, each played with swipes on an arranged board. */
public class TurnTest extends GameTestBase {
    private String text(String idName) {
        return ((TextView) activity.findViewById(id(idName))).getText().toString();
    }

    @Test
    public void moveCollectsGoldAndXpStopsAtAWallAndOpensTheSlotMachine() {
        Player p = readyPlayer();
        p.setSpeed(5);
        board().getTile(2, 1).gold = true;
        board().xpOrbs.add(new Integer[]{3, 1});
        // The wall at x 5 stops the five-cell swipe at x 4, after it passes the gold at x 2 worth
        // 50 and the orb at x 3 worth 10 xp.
        board().getTile(5, 1).wall = true;
        int gold = p.gold;
        swipe(5, 0);
        assertEquals(4, p.x);
        assertEquals(1, p.y);
        assertEquals(gold + 50, p.gold);
        assertEquals(10, p.xp);
        assertFalse(board().getTile(2, 1).gold);
        assertTrue(board().xpOrbs.isEmpty());
        assertEquals(4, p.stepCount);
        assertEquals(String.valueOf(gold + 50), text("top_gold"));
        // The cursor target is column 4 in pixels, that is, 4 times the cell size.
        assertEquals(4f * activity.gameView.getCellSize(), activity.gameView.cursor.targetX, 0f);

        board().getTile(4, 2).slotMachine = true;
        swipe(0, 1);
        assertEquals(2, p.y);
        // Stepping on a slot machine clears its tile flag and opens the popup.
        assertFalse(board().getTile(4, 2).slotMachine);
        assertTrue(shown("slot_popup"));
    }

    @Test
    public void attackKillsTheEnemyWithThePhantomSlicerAndGivesXp() {
        Player p = readyPlayer();
        p.setAttack(40);
        Card slicer = hold("white_slicer");
        Enemy e = placeEnemy(2, 1);
        // The blow kills; the slicer's hit on the dead enemy counts no second kill.
        e.setHealth(40);
        swipe(3, 0);
        // The enemy at x 2 blocks the move, so the player stays at x 1 and attacks instead.
        assertEquals(1, p.x);
        assertTrue(e.dead);
        assertEquals(0, e.health);
        assertEquals(1, p.kills);
        // damageDealt adds the 40 blow and the slicer's 40 hit, and two "40" texts float; the kill
        // gives 15 to 30 xp.
        assertEquals(80, p.damageDealt);
        assertEquals(40, slicer.totalEffect);
        assertEquals(2, p.floatingText.items.stream().filter(t -> t.text.equals("40")).count());
        assertTrue(p.xp >= 15 && p.xp <= 30);
    }

    @Test
    public void heldItemsActOnEverySwipe() {
        Player p = readyPlayer();
        p.shieldValue = 101;
        p.setAttack(30);
        p.setHealth(100);
        Card fel = hold("fel_barrier"), gloria = hold("gloria"), gloves = hold("blazing_gloves");
        Card sickle = hold("sanguine_sickle"), vihar = hold("storm_blade");
        // The player steps down to (1,2), so side is directly beside that cell and corner is
        // diagonal to it.
        Enemy side = placeEnemy(2, 2), corner = placeEnemy(2, 3);
        side.setHealth(500);
        corner.setHealth(500);
        swipe(0, 1);
        assertEquals(2, p.y);
        assertEquals(1, fel.totalEffect);
        assertEquals(20, gloria.totalEffect);
        // Health rises from 100 to 121, and Gloria's total accounts for 20 of that.
        assertEquals(121, p.health);
        assertEquals(100, gloves.totalEffect);
        assertEquals(30, sickle.totalEffect);
        assertTrue(vihar.totalEffect == 0 || vihar.totalEffect == 100);
        int cut = vihar.totalEffect / 2;
        // Side loses 50 from the gloves, 30 matching the player's attack and the sickle's total,
        // and half the storm blade's total. Corner loses the same without the 30. With a storm
        // total of 100 they end at 370 and 400; with 0, at 420 and 450.
        assertEquals(500 - 50 - 30 - cut, side.health);
        assertEquals(500 - 50 - cut, corner.health);
    }

    @Test
    public void enemiesChaseFleeAndAttack() {
        Player p = readyPlayer();
        p.setHealth(500);
        Enemy chaser = placeEnemy(1, 4), weak = placeEnemy(3, 1);
        chaser.setHealth(300);
        chaser.setAttack(40);
        weak.setHealth(50);
        // The first swipe brings the chaser from y 4 to y 2 and moves the weak enemy away from x 3
        // to x 4, with no hit yet. On the second swipe the chaser holds its cell and strikes for
        // its full 40.
        swipe(0, -1);
        assertEquals(1, chaser.x);
        assertEquals(2, chaser.y);
        assertEquals(4, weak.x);
        assertEquals(500, p.health);
        swipe(0, -1);
        assertEquals(2, chaser.y);
        assertEquals(460, p.health);
        assertEquals(40, p.damageTaken);
    }

    @Test
    public void bossCastsOnEveryFourthSwipe() {
        readyPlayer();
        Goblin boss = world().primary;
        boss.turnCounter = 2;
        swipe(0, -1);
        // From 2 the first swipe only advances the counter to 3 with no effect; the next one
        // casts, resets it to 0 and leaves the boss poisoned.
        assertEquals(3, boss.turnCounter);
        assertNull(boss.currentEffect);
        swipe(0, -1);
        assertEquals(0, boss.turnCounter);
        assertNotNull(boss.currentEffect);
        assertTrue(boss.poisoned);
    }

    @Test
    public void deathSavesHighScoreAndGoldAndShowsTheRun() {
        Player p = readyPlayer();
        p.setHealth(10);
        p.gold = 120;
        Enemy e = placeEnemy(2, 1);
        e.setHealth(300);
        e.setAttack(50);
        // The enemy's 50 attack exceeds the player's 10 health, yet the game-over text reports the
        // full 50 taken. The 120 gold is stored both as the high score and as the total gold.
        swipe(0, -1);
        assertTrue(p.dead);
        SharedPreferences prefs = activity.getSharedPreferences("GamePrefs", 0);
        assertEquals(120, prefs.getInt("highScore", 0));
        assertEquals(120, prefs.getInt("totalGold", 0));
        assertTrue(shown("game_over_panel"));
        assertEquals("Total DMG taken: 50", text("attack_list"));
    }

    @Test
    public void killingTheBossBuildsTheNextLevel() {
        Player p = readyPlayer();
        p.setAttack(40);
        p.x = 3;
        p.y = 3;
        Goblin boss = world().primary;
        boss.x = 4;
        boss.y = 3;
        boss.setHealth(40);
        Board old = board();
        // The boss beside the player has 40 health and falls to the player's 40 attack.
        swipe(1, 0);
        assertEquals(2, game().level);
        assertTrue(board() != old);
        GameHelper gen = game().generator;
        assertEquals(gen.spawnCell()[0], p.x);
        assertEquals(gen.spawnCell()[1], p.y);
        // The same boss object carries on into level 2, alive. The enemy count equals the number
        // of cells returned by cellsOf(4), and each enemy has at least 300 health.
        assertSame(boss, world().primary);
        assertFalse(boss.dead);
        assertEquals(gen.cellsOf(4).size(), world().members.size());
        for (Enemy e : world().members) assertTrue(e.health >= 300 && !e.dead);
        assertEquals(ComponentHolder.typeForLevel(2), activity.gameView.animationState.enemyType);
        assertTrue(shown("level_banner"));
        int y = p.y;
        // While the level banner shows, a swipe does not move the player.
        swipe(0, 1);
        assertEquals(y, p.y);
        // The headline is set by 600 ms, the level type's name by 1300 ms, and the banner is gone
        // by 6300 ms.
        idle(600);
        assertEquals("Level 2", text("message_headline"));
        idle(700);
        assertEquals(ComponentHolder.typeForLevel(2).displayName, text("message_body"));
        idle(5000);
        assertFalse(shown("level_banner"));
    }
}
