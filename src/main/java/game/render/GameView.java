/*
 * Holds the drawing state that the render loop reads each frame: sprite sets, animation caches,
 * map and enemy renderers, the eased cursor and the arrow. The surface callbacks own the render
 * thread's lifetime: it starts when the surface appears and is joined when it goes away. Other
 * code steers the picture through the shared fields. setEnemyType refills the animation cache for
 * a character type, and centerOn sets the pixel target and facing that the cursor eases toward on
 * later frames. The enemy list is shared with the render thread, which locks the same list object.
 */
package game.render;

import renderer.EnemyRenderer;

import app.sprite2.RandomFrameSelector;
import app.sprite2.PaddedLayoutListener;
import app.sprite.CharacterSprites;
import app.sprite2.AnimationCache;
import app.sprite2.FrameAnimation;
import app.sprite2.FrameSelector;
import app.work.core.Loader;

import game.Enemy;

import app.state.GameContext;

import types.AnimationState;
import types.CharacterType;

import map.MapRenderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import game.GameHelper;

import java.util.EnumMap;

public final class GameView extends SurfaceView implements SurfaceHolder.Callback {
    public AnimationCache animationState;
    public GameContext session;
    public RandomFrameSelector world;
    public FrameAnimation frameCycler;
    public SmoothPosition cursor;
    public Integer cellSize;
    public PaddedLayoutListener player;


    public RenderThread renderThread;
    public EnumMap<CharacterType, CharacterSprites> enemySprites;

    public ArrowManager arrowManager;

    public EffectOverlay hudRenderer;
    public GameHelper effectSprites;
    public EnumMap<CharacterType, CharacterSprites> heroSprites;
    public FrameSelector shadowSprite;
    public GameHelper levelUpSprites;
    public EnemyRenderer enemyRenderer;
    public FrameAnimation altFrameCycler;
    public MapRenderer mapRenderer;
    public Loader spriteSheets;

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds the animation cache for one character type from the enemy sprite set and that
     * type's sheet entry. Then it resets every enemy's cache entry to 0. The clear and refill run
     * under the lock on world.members so the list cannot change mid-walk.
     */
    public final void setEnemyType(CharacterType state) {
        AnimationCache cache = animationState;
        CharacterSprites sprites = enemySprites.get(state);
        cache.enemyType = state;
        cache.frameIndex = cache.spriteSheets.get(state).frameDuration;
        cache.idleFrames = sprites.getFrames(AnimationState.IDLE);
        cache.idleFlipped = CharacterSprites.flip(cache.idleFrames);
        // The run and extra attack sheets are sliced without keeping the result
        CharacterSprites.flip(sprites.getFrames(AnimationState.RUN));
        cache.runFrames = sprites.getFrames(AnimationState.ATTACK1);
        cache.attackFrames = CharacterSprites.flip(cache.runFrames);
        CharacterSprites.flip(sprites.getFrames(AnimationState.ATTACK2));
        CharacterSprites.flip(sprites.getFrames(AnimationState.ATTACK3));
        cache.jumpFrames = sprites.getFrames(AnimationState.HURT);
        cache.fallFrames = sprites.getFrames(AnimationState.DEAD);
        synchronized (cache.world.members) {
            cache.cache.clear();
            for (Enemy enemy : cache.world.members) {
                cache.cache.put(enemy, 0);
            }
        }
    }

    /**
     * Draws up to three copies of the bitmap on a circle around a cell's centre, 120 degrees
     * apart, starting straight above. For example, count 2 and spacing 64 give radius 57.6 and
     * centre gridX*64+32; the orbs sit at offset (0, -57.6) and at 30 degrees, about (49.9, 28.8).
     * A count of zero or less, or a null bitmap, draws nothing.
     */
    public static void drawOrbitingOrbs(GameView view, Canvas canvas, int gridX, int gridY, int count, float spacing, Bitmap bolt) {

        int safeCount = Math.min(3, count);

        if (safeCount <= 0 || bolt == null) return;

        float radius = spacing * 0.9f;

        double startAngle = Math.toRadians(-90);

        for (int i = 0; i < safeCount; i++) {

            double angle = startAngle + (Math.toRadians(120) * i);

            // The cell centre is the same on every pass; only the angle changes.
            float netX = gridX * spacing + spacing / 2;
            float netY = gridY * spacing + spacing / 2;

            float offsetX = (float) (Math.cos(angle) * radius);
            float offsetY = (float) (Math.sin(angle) * radius);

            // Subtracting half the bitmap size centres each orb on its point on the circle.
            canvas.drawBitmap(
                    bolt,
                    netX + offsetX - bolt.getWidth() / 2,
                    netY + offsetY - bolt.getHeight() / 2,
                    null
            );
        }
    }



    /**
     * Sets facing by comparing the target column's pixel x with the cursor's current x. An equal x
     * leaves the facing as it was. The target is the cell's top-left pixel, and the render thread
     * moves the cursor toward it a little each frame.
     */
    public final void centerOn(int gridX, int gridY) {
        if (gridX * cellSize > cursor.x) {
            world.flipped = true;
        } else if (gridX * cellSize < cursor.x) {
            world.flipped = false;
        }


        float targetXPixel = gridX * cellSize;
        float targetYPixel = gridY * cellSize;


        cursor.targetX = targetXPixel;
        cursor.targetY = targetYPixel;
    }

    public int getCellSize() {
        return cellSize;
    }

    public ArrowManager getGameViewArrowManager() {
        return arrowManager;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // A new thread is built each time the surface is created, because a finished thread cannot
        // be started again.
        renderThread = new RenderThread(this, holder);
        renderThread.running = true;
        renderThread.start();
    }



    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag ends the loop after its current frame. The join then keeps this
        // callback from returning until no more drawing to the surface can happen.
        renderThread.running = false;
        boolean retry = true;
        while (retry) {
            try {
                renderThread.join();
                retry = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
