/*
 * Drives the slot machine popup by stepping onto a slot tile and advancing the paused main looper.
 * The first spin stops its three reels one second apart and pays its duration in gold. The ad
 * button spins again, and every second spin is a jackpot that leads to the reward panel. The claim
 * helper skips spinning and puts the popup straight into its won state, so each reward type is
 * checked on its own after OK.
 */
package com.example.dungeoncrawlerskele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.symbols.SymbolUtils;
import app.ui.SlotMachineView;
import cards.Card;
import game.Player;

/** The slot machine, its alternation of ordinary and winning spins, and its rewards. */
public class SlotMachineTest extends GameTestBase {
    private SlotMachineView slot() { return activity.turnController; }

    private String text(String idName) { return ((TextView) Start.find(activity.getWindow().getDecorView(), id(idName))).getText().toString(); }

    /** Puts a slot machine on the tile right of the player and steps onto it. */
    private void stepOntoSlot() {
        Player p = player();
        board().getTile(p.x + 1, p.y).slotMachine = true;
        swipe(1, 0);
    }

    private boolean allEqual(String[] r) { return r[0].equals(r[1]) && r[1].equals(r[2]); }

    @Test
    public void aSpinRollsTheReelsPaysGoldAndTheAdSpinWinsARewardThatOkApplies() {
        readyPlayer();
        int gold = player().gold;
        // Robolectric runs the HUD's health animation to its end in the swipe, moving the clock on.
        long start = SystemClock.uptimeMillis();
        stepOntoSlot();
        assertTrue(shown("slot_popup"));
        idle(100);
        assertNotNull(((ImageView) activity.findViewById(id("slot1Row1"))).getDrawable());
        // Row s holds the expected spinning flags once s+1 reels have stopped; for example, row 0
        // has reel 0 stopped and reels 1 and 2 still turning.
        boolean[][] spinning = {{false, true, true}, {false, false, true}, {false, false, false}};
        for (int s = 0; s < 3; s++) {
            // Stops are timed from before the swipe, at 2500, 3500 and 4500 ms for reels 0, 1 and
            // 2. Math.max keeps the wait at zero when the clock is already past the mark.
            idle(Math.max(0, start + 2500 + 1000 * s - SystemClock.uptimeMillis()));
            for (int reel = 0; reel < 3; reel++) assertEquals(spinning[s][reel], slot().reelSpinning[reel]);
        }
        // Another 700 ms ends the payout: the counter shows the gold won, which equals
        // spinDuration, and the HUD gold matches the player's.
        idle(700);
        assertEquals(String.valueOf(slot().spinDuration), text("slot_gold_counter"));
        assertEquals(gold + slot().spinDuration, player().gold);
        assertEquals(String.valueOf(player().gold), text("top_gold"));

        tap("watch_ad_button");
        // 4200 ms carries the ad spin to its result, and this second spin is the winning one.
        idle(4200);
        assertEquals("You Won!", text("slot_status_text"));
        assertTrue(slot().fireworks.running);
        // A further second shows the reward panel and the unlock toast; the reward title is filled
        // a second after that.
        idle(1000);
        assertTrue(shown("reward_panel"));
        String name = SymbolUtils.getRewardName(slot().rewardType);
        assertEquals("Unlocked: " + name, ((TextView) ShadowToast.getLatestToast().getView().findViewById(id("toast_text"))).getText());
        idle(1000);
        assertEquals(name, text("reward_title"));
        tap("reward_ok_button");
        assertFalse(shown("slot_popup"));
        assertFalse(shown("reward_panel"));
        assertTrue(shadowOf(activity.soundPlayer.soundPool).wasResourcePlayed(R.raw.sfx_paper_collect));
    }

    @Test
    public void everySecondSpinIsAJackpotPayingMoreAndCloseHidesThePopup() {
        readyPlayer();
        stepOntoSlot();
        idle(5100);
        // The first spin is ordinary, with a duration of at most 200 and spinCount 1. The jackpot
        // that follows has three equal symbols, a duration of at least 500 and spinCount back at
        // 0, so the count alternates 1, 0, 1.
        assertTrue(slot().spinDuration <= 200);
        assertEquals(1, slot().spinCount);

        tap("watch_ad_button");
        idle(4200);
        assertTrue(allEqual(slot().currentResults));
        assertTrue(slot().spinDuration >= 500);
        assertEquals(0, slot().spinCount);

        tap("slot_close_button");
        assertFalse(shown("slot_popup"));
        // Closing during the win also stops the reward panel from appearing later, even past the
        // time it showed in the first test.
        idle(2000);
        assertFalse(shown("reward_panel"));

        stepOntoSlot();
        assertTrue(shown("slot_popup"));
        // A new visit starts with an ordinary spin again, taking the count from 0 to 1.
        idle(4200);
        assertTrue(slot().spinDuration <= 200);
        assertEquals(1, slot().spinCount);
    }

    /** Shows the reward panel with this reward type won and taps OK. */
    private void claim(int rewardType) {
        // 0 is View.VISIBLE. Showing both views by hand and setting rewardType gives the state a
        // win leaves, without any spin.
        slot().rootLayout.setVisibility(0);
        slot().rewardPanel.setVisibility(0);
        slot().rewardType = rewardType;
        tap("reward_ok_button");
        assertFalse(shown("slot_popup"));
        assertFalse(shown("reward_panel"));
    }

    @Test
    public void okAppliesTheRewardOfTheWonSymbol() {
        Player p = readyPlayer();
        p.setHealth(100);
        claim(1);
        // Reward 1 sets health to 999; the HUD health text only catches up after its animation,
        // hence the wait.
        assertEquals(999, p.health);
        idle(1100);
        assertEquals("999", text("health"));

        int gold = p.gold;
        claim(12);
        assertEquals(gold + 1000, p.gold);
        assertEquals(String.valueOf(gold + 1000), text("top_gold"));

        int attack = p.attack;
        claim(18);
        assertEquals(attack + 50, p.attack);

        Card sword = hold("sword");
        sword.level = 6;
        claim(9);
        // Reward 9 raises the held sword's level by one, from 2 to 3, but leaves a level of 6 as
        // it is.
        assertEquals(6, sword.level);
        sword.level = 2;
        claim(9);
        assertEquals(3, sword.level);

        claim(11);
        // After reward 11 the board holds exactly one slot machine tile, counted over every cell.
        int slots = 0;
        for (int row = 0; row < board().height; row++) {
            for (int col = 0; col < board().width; col++) if (board().getTile(col, row).slotMachine) slots++;
        }
        assertEquals(1, slots);
    }
}
