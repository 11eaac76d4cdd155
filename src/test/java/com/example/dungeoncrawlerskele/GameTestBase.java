package com.example.dungeoncrawlerskele;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.core.ComponentHolder;
import app.state.GameContext;
import board.Tile;
import game.Enemy;
import game.Player;
import level.Board;

/**
 * Starts MainActivity as a phone would and plays it with touches and clicks. Helpers arrange the
 * board through the game's own objects, so a test can ask for one exact situation.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
    }

    protected GameContext game() { return activity.gameContext; }
    protected Player player() { return (Player) game().player; }
    protected Board board() { return (Board) game().board; }
    protected ComponentHolder world() { return (ComponentHolder) game().world; }

    /** Lets the main looper run for this many milliseconds. */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger drag of (dx, dy) tiles from the screen centre; lift ends it as a swipe. */
    protected void touch(float dxTiles, float dyTiles, boolean lift) {
        float cell = activity.gameView.getCellSize();
        float x = 100, y = 100, ex = x + dxTiles * cell, ey = y + dyTiles * cell;
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, ex, ey, 0));
        if (lift) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, ex, ey, 0));
        }
        idle(0);
    }

    protected void swipe(float dxTiles, float dyTiles) { touch(dxTiles, dyTiles, true); }

    /** Clicks the shown view with this id name, as a finger tap would. */
    protected View tap(String idName) {
        View v = Start.find(activity.getWindow().getDecorView(), id(idName));
        if (v == null) throw new AssertionError("no shown view " + idName);
        v.performClick();
        idle(0);
        return v;
    }

    protected int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    protected boolean shown(String idName) {
        View v = activity.findViewById(id(idName));
        return v != null && v.isShown();
    }

    /** Closes the opening upgrade screen the way a player does: by picking its first card. */
    protected void pickOpeningCard() {
        if (shown("upgrade_screen")) tap("option_card_1");
    }

    /**
     * Turns the whole board into plain floor with walls round the edge, removes the regular
     * enemies and parks the boss in the far corner, so a test sees only what it places.
     */
    protected void clearBoard() {
        Board b = board();
        for (int row = 0; row < b.height; row++) {
            for (int col = 0; col < b.width; col++) {
                Tile t = b.tiles[row][col];
                t.wall = row == 0 || col == 0 || row == b.height - 1 || col == b.width - 1;
                t.slotMachine = false;
                t.gold = false;
            }
        }
        b.xpOrbs.clear();
        world().members.clear();
        world().primary.x = b.width - 2;
        world().primary.y = b.height - 2;
    }

    protected Enemy placeEnemy(int x, int y) {
        Enemy e = new Enemy(x, y, game().level);
        world().members.add(e);
        return e;
    }
}
