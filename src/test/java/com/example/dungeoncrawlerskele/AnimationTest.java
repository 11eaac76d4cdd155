/*
 * Tests the frame animators the game view draws with. Each test picks the opening card so the run
 * is under way, then plays one animator's state change. For the player (RandomFrameSelector) and
 * the boss (FrameSelector), ticksWhile and tick run a tick loop that sleeps in real time, advances
 * the main looper and redraws. For regular enemies (AnimationCache), enemyTicksWhile advances only
 * the looper. Most checks count the ticks a state lasts and compare that count with the length of
 * its frame row, so a row that skips or repeats a frame changes the count.
 */
package com.example.dungeoncrawlerskele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.function.BooleanSupplier;

import app.sprite2.AnimationCache;
import app.sprite2.FrameAnimation;
import app.sprite2.FrameSelector;
import app.sprite2.PaddedLayoutListener;
import app.sprite2.RandomFrameSelector;
import game.Enemy;
import game.Goblin;
import game.Player;

/**
 * The animators MainActivity posts: each one-shot state plays every frame once and returns to idle,
 * death holds, and a dead enemy turns into an xp orb. The player and boss tickers also wait out
 * their delay in real time, so their ticks sleep; drawFrame stands in for the render thread.
 */
public class AnimationTest extends GameTestBase {

    @Test
    public void playerOneShotsPlayOnceAndDeathHolds() throws Exception {
        pickOpeningCard();
        // The player's animator, read from the view's field named world.
        RandomFrameSelector a = activity.gameView.world;
        Player p = player();
        // The run opens with the player raising the shield.
        assertEquals(a.crouchFrames.length, ticksWhile(a::currentFrame, a.frameDelay, () -> p.blocked));
        // Once the one-shot ends, the mode is back at 1.
        assertEquals(1, a.mode);
        p.hasActed = true;
        // Setting hasActed starts the attack row, and the flag stays set until the row has played
        // out.
        int attack = ticksWhile(a::currentFrame, a.frameDelay, () -> p.hasActed);
        assertEquals(a.currentFrames.length, attack);
        p.hurt = true;
        assertEquals(a.fallFrames.length, ticksWhile(a::currentFrame, a.frameDelay, () -> p.hurt));
        // One tick after the hurt row ends. The frame index is then 1, so the loop restarted from
        // its first frame rather than resuming where it left off.
        tick(a::currentFrame, a.frameDelay);
        assertEquals(1, a.mode);
        assertEquals(1, a.frameIndex);
        p.dead = true;
        // The counter is a one-element array because the lambda can only capture an effectively
        // final variable.
        int[] ticks = {0};
        // Ticks a fixed hurtFrames.length + 1 times whatever the state is. With 4 frames, the
        // supplier answers true for counts 0 to 4, which gives 5 ticks, one more than the row. A
        // looping row would wrap back to frame 0. The index asserted below stays on the last
        // frame.
        ticksWhile(a::currentFrame, a.frameDelay, () -> ticks[0]++ <= a.hurtFrames.length);
        assertEquals(5, a.mode);
        assertTrue(p.dead);
        assertEquals(a.hurtFrames.length - 1, a.frameIndex);
    }

    @Test
    public void bossAttackAndHurtPlayOnce() throws Exception {
        pickOpeningCard();
        // The boss animator's delay is its stateCode field, passed wherever a delay is expected.
        FrameSelector b = activity.gameView.shadowSprite;
        Goblin boss = world().primary;
        // The boss enters attacking.
        assertEquals(b.attackFrames.length, ticksWhile(b::currentFrame, b.stateCode, () -> boss.hasActed));
        assertEquals(1, b.mode);
        boss.hurt = true;
        assertEquals(b.hurtFrames.length, ticksWhile(b::currentFrame, b.stateCode, () -> boss.hurt));
        // As with the player, the tick after the hurt row ends leaves the index at 1, so the loop
        // restarted at frame 0.
        tick(b::currentFrame, b.stateCode);
        assertEquals(1, b.mode);
        assertEquals(1, b.frameIndex);
    }

    /** Attack and hit start on their first frame even when the idle loop left the cursor at its end. */
    @Test
    public void enemyOneShotsPlayEveryFrameThenIdle() {
        pickOpeningCard();
        clearBoard();
        AnimationCache c = activity.gameView.animationState;
        Enemy e = placeEnemy(4, 4);
        // Parks the enemy's frame cursor at the idle row's end, the case the method comment
        // describes.
        idleToLastFrame(c, e);
        e.hasActed = true;
        // State 3 is set directly beside hasActed. The tick count is the run row plus one tick
        // before the state leaves 3, and hasActed is cleared by then.
        e.state = 3;
        assertEquals(c.runFrames.length + 1, enemyTicksWhile(c, () -> e.state == 3));
        assertFalse(e.hasActed);
        idleToLastFrame(c, e);
        // Any damage that leaves the enemy alive switches it to state 4. When the jump row ends,
        // the state is back at 1.
        e.takeDamage(1);
        assertEquals(c.jumpFrames.length + 1, enemyTicksWhile(c, () -> e.state == 4));
        assertEquals(1, e.state);
    }

    /** A death plays in full, then the cell gets one xp orb (never a second) and the enemy is gone. */
    @Test
    public void deathHandsTheCellToOneXpOrb() {
        pickOpeningCard();
        clearBoard();
        AnimationCache c = activity.gameView.animationState;
        // Two rounds on the same cell. In round 0 there are no orbs before the death and one
        // after. In round 1 the orb from round 0 is already there, and the count stays at 1. That
        // shows a second death on a cell never adds a second orb.
        for (int round = 0; round < 2; round++) {
            Enemy e = placeEnemy(4, 4);
            idleToLastFrame(c, e);
            e.takeDamage(e.health);
            int orbs = board().xpOrbs.size();
            // Ticks while the enemy is still a world member. Removal comes one tick after the fall
            // row's last frame.
            assertEquals(c.fallFrames.length + 1, enemyTicksWhile(c, () -> world().members.contains(e)));
            assertTrue(board().hasXpOrb(4, 4));
            assertEquals(1, board().xpOrbs.size());
            assertEquals(round, orbs);
        }
    }

    @Test
    public void tileAndOrbAnimationsCycle() throws Exception {
        pickOpeningCard();
        PaddedLayoutListener tiles = activity.gameView.player;
        int start = tiles.topInset;
        // The tile inset steps by one every 500 ms and wraps at insetTarget. For example, with
        // start 0 and insetTarget 4, it reads 1 after 500 ms. After a further 1500 ms it reads 4 %
        // 4 = 0, back at the start.
        idle(500);
        assertEquals((start + 1) % tiles.insetTarget, tiles.topInset);
        idle(500 * (tiles.insetTarget - 1));
        assertEquals(start, tiles.topInset);
        FrameAnimation orb = activity.gameView.frameCycler;
        int index = orb.index;
        // Both wall-clock and looper time pass before the orb frame is checked.
        Thread.sleep(160);
        idle(150);
        assertEquals((index + 1) % orb.frames.length, orb.index);
    }

    /** Ticks one animator (one delay of real and looper time), drawing after each, while playing holds. */
    private static int ticksWhile(Runnable drawFrame, int delay, BooleanSupplier playing) throws InterruptedException {
        // Draws once before counting, so the first counted tick moves on from a frame that was
        // already drawn.
        drawFrame.run();
        int ticks = 0;
        // The 60-tick cap ends the loop if a state never ends. The count then fails its assertion
        // rather than hanging the test.
        while (playing.getAsBoolean() && ticks < 60) {
            tick(drawFrame, delay);
            ticks++;
        }
        return ticks;
    }

    private static void tick(Runnable drawFrame, int delay) throws InterruptedException {
        // Sleeps 2 ms past the delay so the real-time wait has surely elapsed before the looper
        // runs the same span.
        Thread.sleep(delay + 2);
        idle(delay);
        drawFrame.run();
    }

    private static int enemyTicksWhile(AnimationCache c, BooleanSupplier playing) {
        int ticks = 0;
        while (playing.getAsBoolean() && ticks < 60) {
            // Enemy ticks use the AnimationCache's frameIndex as the looper time per tick, with no
            // sleeping and no drawing.
            idle(c.frameIndex);
            ticks++;
        }
        return ticks;
    }

    private static void idleToLastFrame(AnimationCache c, Enemy e) {
        // The cache maps each enemy to its frame position. An enemy not in the cache yet counts as
        // position 0.
        enemyTicksWhile(c, () -> (Integer) c.cache.getOrDefault(e, 0) != c.idleFrames.length - 1);
    }
}
