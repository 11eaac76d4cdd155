/*
 * Checks what the render thread really draws by reading pixels from a bitmap-backed surface. The
 * Config qualifiers fix the screen size and density, so the cell size is the same on every run.
 * Native graphics mode makes Robolectric rasterize real pixels. Each test builds a scene, calls
 * startDrawing(), then compares the pixel at a cell's centre with the centre pixel of the sprite
 * expected there (at and centre). For text and bars, it scans a rectangle for a colour (has). A
 * drag is checked by comparing frames taken before and after it.
 */
package com.example.dungeoncrawlerskele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.sprite2.AnimationCache;
import game.Enemy;
import game.Goblin;
import game.Player;
import game.render.GameView;
import sprites.EffectSprite;
import types.GameEvent;
import types.TextStyle;

/** The board, the arrow and a kill seen on the pixels the render thread draws. Every sprite row has its own colour. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawGameTest extends GameTestBase {
    private GameView view;
    private int cell;

    private void scene() {
        readyPlayer();
        view = activity.gameView;
        // The cell size in pixels. Every coordinate below is a cell index times this value.
        cell = view.getCellSize();
    }

    /** Tiles, an xp orb, an enemy, the player with its attack value, the boss with an orb and its health; then texts and effects. */
    @Test
    public void aFrameShowsTheWholeGame() throws Exception {
        scene();
        Enemy enemy = placeEnemy(4, 3);
        board().xpOrbs.add(new Integer[]{2, 5});
        Goblin boss = world().primary;
        boss.x = 7;
        boss.y = 6;
        // A nonzero turn counter is set before drawing. The frame then shows the orb drawn above
        // the boss, checked further down.
        boss.turnCounter = 1;
        startDrawing();
        Bitmap f = drawnFrame();
        assertEquals(centre(BitmapFactory.decodeResource(activity.getResources(), R.drawable.tile_wall)), at(f, 0, 3));
        assertEquals(centre(BitmapFactory.decodeResource(activity.getResources(), R.drawable.tile_floor)), at(f, 5, 8));
        assertEquals(centre(view.frameCycler.frames[0]), at(f, 2, 5));
        assertEquals(centre(view.animationState.idleFrames[0]), at(f, enemy.x, enemy.y));
        assertEquals(centre(view.world.currentFrame()), at(f, 1, 1));
        // Yellow somewhere in cell (1,0), the cell right above the player at (1,1).
        assertTrue("attack value", has(f, Color.YELLOW, cell, 0, 2 * cell, cell));
        assertEquals(centre(view.shadowSprite.currentFrame()), at(f, 7, 6));
        // Nine tenths of a cell above the boss cell's centre. With a cell of 100 px, that is 90 px
        // up.
        assertEquals(centre(view.altFrameCycler.frames[0]), f.getPixel(7 * cell + cell / 2, 6 * cell + cell / 2 - cell * 9 / 10));
        // The rectangle spans the lower half of the boss's row 6 and the upper half of row 7,
        // below the boss.
        assertTrue("boss health", has(f, Color.RED, 7 * cell, 6 * cell + cell / 2, 8 * cell, 7 * cell + cell / 2));

        Player p = player();
        p.floatingText.spawnText("777", 1, 8, TextStyle.BLOCK);
        p.phantomSlicerPos = new int[]{7, 3};
        p.phantomSlicerActive = true;
        p.currentEffect = GameEvent.BLAST;
        p.poisoned = true;
        f = drawnFrame();
        // White in columns 1 and 2, from the top of row 7 to a quarter of the way into row 8,
        // round the cell where the text was spawned.
        assertTrue("floating text", has(f, Color.WHITE, cell, 7 * cell, 3 * cell, 8 * cell + cell / 4));
        assertEquals(centre(effect(GameEvent.PHANTOM_SLICER)), at(f, 7, 3));
        // The player's area spell sits on each enemy cell's centre.
        assertEquals(centre(effect(GameEvent.BLAST)), at(f, enemy.x, enemy.y));
    }

    /** A drag draws the arrow from the player's tile, in the drag's direction, as long as the drag. */
    @Test
    public void dragAimsTheArrow() throws Exception {
        scene();
        startDrawing();
        Bitmap before = drawnFrame();
        // Not lifted, so the drag stays active and only aims without playing a turn.
        touch(0, 2, false);
        Bitmap f = drawnFrame();
        // The centre of the player's cell (1,1). The probes below step from it in whole cells.
        int x = cell + cell / 2, y = cell + cell / 2;
        assertNotEquals(before.getPixel(x, y + cell), f.getPixel(x, y + cell));
        assertNotEquals(before.getPixel(x, y + 2 * cell), f.getPixel(x, y + 2 * cell));
        // Three cells down is past the two-tile drag, so it is unchanged. Half a cell to the right
        // is off the arrow's line.
        assertEquals(before.getPixel(x, y + 3 * cell), f.getPixel(x, y + 3 * cell));
        assertEquals(before.getPixel(x + cell * 3 / 2, y), f.getPixel(x + cell * 3 / 2, y));
    }

    /** A drag longer than the player's speed draws an arrow of speed cells only. */
    @Test
    public void arrowStopsAtThePlayersSpeed() throws Exception {
        scene();
        startDrawing();
        Bitmap before = drawnFrame();
        int speed = player().speed;
        touch(speed + 3, 0, false);
        Bitmap f = drawnFrame();
        int x = cell + cell / 2, y = cell + cell / 2;
        assertNotEquals(before.getPixel(x + speed * cell, y), f.getPixel(x + speed * cell, y));
        // One cell past the player's speed, the frame is unchanged. The extra 3 tiles of drag are
        // cut off.
        assertEquals(before.getPixel(x + speed * cell + cell, y), f.getPixel(x + speed * cell + cell, y));
        assertEquals(speed, view.arrowManager.length);
    }

    /** A killed enemy shows its death row, then an xp orb takes its cell and the enemy is gone. */
    @Test
    public void killedEnemyDiesThenLeavesAnOrb() throws Exception {
        scene();
        Enemy enemy = placeEnemy(2, 1);
        enemy.setHealth(1);
        startDrawing();
        swipe(1, 0);
        AnimationCache enemies = view.animationState;
        // Right after the kill, the enemy is dead but still a member. No orb has appeared yet, and
        // its cell shows the first death frame.
        assertTrue(enemy.dead);
        assertTrue(world().members.contains(enemy));
        assertFalse(board().hasXpOrb(2, 1));
        assertEquals(centre(enemies.fallFrames[0]), at(drawnFrame(), 2, 1));
        // The same time the enemy animator needs for the death: frameIndex ms per tick over
        // fallFrames.length + 1 ticks.
        idle(enemies.frameIndex * (enemies.fallFrames.length + 1L));
        assertFalse(world().members.contains(enemy));
        assertTrue(board().hasXpOrb(2, 1));
        assertEquals(centre(view.frameCycler.frames[0]), at(drawnFrame(), 2, 1));
    }

    private int at(Bitmap f, int col, int row) {
        // The pixel at the centre of grid cell (col, row).
        return f.getPixel(col * cell + cell / 2, row * cell + cell / 2);
    }

    private static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private Bitmap effect(GameEvent event) {
        // The first frame of the first animation the event's effect sprite holds.
        return ((EffectSprite) view.effectSprites.effectSprites.entries.get(event)).animation.firstAnimation()[0];
    }

    /**
     * Scans the rectangle, with left and top inclusive and right and bottom exclusive, and stops
     * at the first exact colour match.
     */
    private static boolean has(Bitmap f, int color, int left, int top, int right, int bottom) {
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (f.getPixel(x, y) == color) return true;
            }
        }
        return false;
    }
}
