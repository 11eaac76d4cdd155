/*
 * Base class for the Robolectric game tests. Before each test it starts MainActivity and runs the
 * main looper once. Its helpers then act on the game's live objects through the activity's fields.
 * They reach the game context's player, board and world, place enemies and cards, send touches,
 * click views by resource id name, and advance looper time. Drawing tests call startDrawing() and
 * then drawnFrame(). The @After hook hands the surface back only when one was created.
 */
package com.example.dungeoncrawlerskele;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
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
import game.render.GameView;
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
        // setup() takes the activity through create, start, resume and visible. idle(0) then runs
        // what those steps posted.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
    }

    /** The bitmap-backed surface the render thread draws on, once startDrawing() ran. */
    protected Start.BitmapHolder surface;

    /** Gives the game view a surface backed by a bitmap and lets the camera glide onto the player. */
    protected void startDrawing() throws InterruptedException {
        GameView view = activity.gameView;
        surface = new Start.BitmapHolder(view.getWidth(), view.getHeight());
        // surfaceCreated comes before surfaceChanged, the order a real surface reports in. The
        // size is the view's own.
        view.surfaceCreated(surface);
        view.surfaceChanged(surface, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
        // Forty frames give the camera time to reach the player before any test reads pixels.
        surface.awaitFrames(40);
    }

    /** A copy of the surface after a few more frames, so it shows the present state. */
    protected Bitmap drawnFrame() throws InterruptedException {
        surface.awaitFrames(3);
        synchronized (surface) {
            // Taken under the surface's lock as a new immutable ARGB_8888 bitmap, so later frames
            // cannot change what the test reads.
            return surface.shown.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    @After
    public void stopDrawing() {
        if (surface != null) activity.gameView.surfaceDestroyed(surface);
    }

    protected GameContext game() { return activity.gameContext; }
    /**
     * The context's fields are cast to the game classes the tests work with.
     */
    protected Player player() { return (Player) game().player; }
    protected Board board() { return (Board) game().board; }
    protected ComponentHolder world() { return (ComponentHolder) game().world; }

    /** Lets the main looper run for this many milliseconds. */
    protected static void idle(long ms) {
        // Robolectric's paused main looper advances its clock by ms and runs every task due in
        // that span. With 0, it runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger drag of (dx, dy) tiles from the screen centre; lift ends it as a swipe. */
    protected void touch(float dxTiles, float dyTiles, boolean lift) {
        float cell = activity.gameView.getCellSize();
        // The drag starts at pixel (100,100). Its end is offset by the tile counts times the cell
        // size. For example, with a cell of 90 px and dx 2, it ends at x 280.
        float x = 100, y = 100, ex = x + dxTiles * cell, ey = y + dyTiles * cell;
        long t = SystemClock.uptimeMillis();
        // DOWN, then MOVE 50 ms later, then UP at 100 ms if lifted. A lifted drag plays a turn. An
        // unlifted one is left open, which is how the arrow tests aim.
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
        // A missing view fails with its id name, rather than with a null pointer exception later.
        if (v == null) throw new AssertionError("no shown view " + idName);
        v.performClick();
        idle(0);
        return v;
    }

    protected int id(String name) {
        // Android returns 0 for a name that is not an id in the package, and findViewById then
        // finds nothing.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    protected boolean shown(String idName) {
        View v = activity.findViewById(id(idName));
        // isShown is true only when the view and all its ancestors are visible and attached.
        return v != null && v.isShown();
    }

    /** Closes the opening upgrade screen the way a player does: by picking its first card. */
    protected void pickOpeningCard() {
        // Does nothing when the screen is closed, so tests can call it more than once.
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
                // With a board 10 wide, columns 0 and 9 and the top and bottom rows become walls.
                // Every inner cell becomes floor.
                t.wall = row == 0 || col == 0 || row == b.height - 1 || col == b.width - 1;
                t.slotMachine = false;
                t.gold = false;
            }
        }
        b.xpOrbs.clear();
        world().members.clear();
        // The last inner cell, diagonally inside the bottom-right corner.
        world().primary.x = b.width - 2;
        world().primary.y = b.height - 2;
    }

    /**
     * Closes the opening screen, drops the picked card, clears the board and turns off the chance
     * rolls (crit, block) and armor, so a turn test starts from a known player.
     */
    protected Player readyPlayer() {
        pickOpeningCard();
        clearBoard();
        Player p = player();
        // Clearing the inventory drops the card taken from the opening screen.
        p.inventory.items.clear();
        p.critChance = 0;
        p.shieldValue = 0;
        p.armor = 0;
        return p;
    }

    /** Puts the item registry's card with this key into the player's inventory. */
    protected cards.Card hold(String key) {
        cards.Card card = (cards.Card) activity.itemRegistry.entries.get(key);
        // The same object is added and returned, so a test reads the held card's totalEffect to
        // see what it did.
        player().inventory.items.add(card);
        return card;
    }

    /** Launches the game again with its music playable (Robolectric plays no media unless told). */
    protected void launchWithMusic() {
        // Registers the theme's resource URI as media lasting 60000 ms, with no preparation delay.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + R.raw.music_theme),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        // Starts a second activity, which replaces the one the @Before hook made.
        launch();
    }

    /** Ends the run: the player's health drops to 0 and one swipe plays the turn that sees it. */
    protected void gameOver() {
        readyPlayer();
        player().takeDamage(player().health);
        swipe(0, 1);
    }

    protected Enemy placeEnemy(int x, int y) {
        // Built at the game's current level. Joining the world's members is what makes turns and
        // drawing include it.
        Enemy e = new Enemy(x, y, game().level);
        world().members.add(e);
        return e;
    }
}
