/*
 * Draws each enemy with the frame index that the AnimationCache stores for it, choosing the frame
 * row from the enemy's state and facing. The whole loop holds the list's monitor, so code that
 * changes the list must lock on the same list object to keep it from changing during a draw.
 */
package renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.sprite2.AnimationCache;
import game.Enemy;

import java.util.List;

/** Draws every regular enemy with the frame the enemy animation has reached. */
public final class EnemyRenderer {
    public int tileSize;
    // Unscaled frame height of the current enemy sheet.
    public int frameHeight;

    /**
     * Picks the frames by the enemy's state (1 idle, 3 attack, 4 hurt, 5 dead; idle and attack
     * are mirrored when facing left) and centres the frame on the enemy's cell.
     */
    public void draw(Canvas canvas, List<Enemy> enemies, AnimationCache cache) {
        // This lock excludes other threads only if they synchronize on this same list object.
        synchronized (enemies) {
            for (Enemy enemy : enemies) {
                Bitmap[] frames;
                if (enemy.state == 3) {
                    frames = enemy.facingRight ? cache.runFrames : cache.attackFrames;
                } else if (enemy.state == 4) {
                    frames = cache.jumpFrames;
                } else if (enemy.state == 5) {
                    frames = cache.fallFrames;
                } else {
                    frames = enemy.facingRight ? cache.idleFrames : cache.idleFlipped;
                }
                // Until the next tick after a state change the cursor may still be past a shorter row.
                int index = (Integer) cache.cache.getOrDefault(enemy, 0) % frames.length;
                Bitmap frame = frames[index];
                // x and y are cell coordinates; each frame is centred on its cell, so frames
                // larger than a tile spread evenly past its edges.
                canvas.drawBitmap(frame, enemy.x * tileSize + tileSize / 2f - frame.getWidth() / 2f,
                        enemy.y * tileSize + tileSize / 2f - frame.getHeight() / 2f, null);
            }
        }
    }
}
