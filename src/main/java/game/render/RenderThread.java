/*
 * Runs the game's draw loop on its own thread until running is cleared. Each pass locks the
 * surface canvas, clears it to black, eases the cursor and draws in layers: map tiles, enemies,
 * player sprite and attack value, HUD, the primary enemy with its orbs and health, the player's
 * arrow, floating text, then status effects. All drawing reads shared state through the GameView.
 * The canvas is posted in a finally block so a failing layer still releases it. The pass then
 * sleeps for whatever is left of about 16 ms.
 */
package game.render;

import app.sprite2.FrameAnimation;

import game.Enemy;

import level.Board;

import types.GameEvent;

import ui.FloatingText;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.ArrayList;

public final class RenderThread extends Thread {

    public final GameView gameView;
    /**
     * Volatile so the false written by the UI thread in surfaceDestroyed is seen by this loop.
     */
    public volatile boolean running;

    public long frameStartTime;
    public final SurfaceHolder holder;
    public long lastReportTime;


    public RenderThread(GameView view, SurfaceHolder holder) {
        this.gameView = view;
        Paint textPainter = new Paint();

        // Initialize holder first
        this.holder = holder;

        // Then configure paint
        textPainter.setColor(Color.WHITE);
        textPainter.setTextSize(50f);
        textPainter.setAntiAlias(true);
    }


    @Override
    public final void run() {

        lastReportTime = System.currentTimeMillis();
        while (running) {
            frameStartTime = System.currentTimeMillis();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                // The continue still runs the finally block, but it skips the sleep, so a null
                // canvas is retried at once.
                if (canvas == null) continue;

                canvas.drawColor(Color.BLACK);

                // 1. Update Smooth Position (Interpolation)
                gameView.cursor.interpolate();

                // The cell size is halved with integer division before the float addition;
                // cursor.x 128 and cell 64 give a centre of 160.
                float centerX = gameView.cursor.x + gameView.cellSize / 2 ;
                float centerY = gameView.cursor.y + gameView.cellSize / 2 ;

                Board board=gameView.session.board;

                if (board != null) {
                    // Wrap the tile animation back to its first frame once it runs past the end
                    FrameAnimation frameCycler = gameView.frameCycler;
                    Bitmap[] tileFrames = frameCycler.frames;
                    // The tile animation index may have run past the last frame; resetting it
                    // keeps the array read below in range.
                    if (frameCycler.index >= tileFrames.length) {
                        frameCycler.index = 0;
                    }
                    gameView.mapRenderer.draw(
                            canvas,
                            board.tiles,
                            gameView.cellSize,
                            gameView.player.topInset,
                            tileFrames[frameCycler.index],
                            gameView.session.board
                    );
                }

                try{
                    // Any exception while drawing enemies is logged and only this layer is
                    // skipped, so the rest of the frame is still drawn.
                    gameView.enemyRenderer.draw(
                            canvas,
                            gameView.session.world.members,
                            gameView.animationState
                    );
                }
                catch (Exception n){
                    Log.d("EnemyRenderer","conc mod");
                }

                Bitmap frame;

                    // left and top centre the player bitmap on the cursor cell. The same values
                    // later set the arrow's starting position.
                    frame = gameView.world.currentFrame();
                    float left = centerX - frame.getWidth() / 2;
                    float top = centerY - frame.getHeight() / 2;



                    try {
                        canvas.drawBitmap(frame, left, top, null);
                    }catch (Exception e){

                        Log.d("playerRendering","Error rendering player");
                    }
                    // The player's attack value is drawn 10 px above the top of the cursor cell.
                    canvas.drawText(String.valueOf(gameView.session.player.attack),centerX,gameView.cursor.y -10,gameView.session.player.critPaint);
                // 3. HUD
                gameView.hudRenderer.draw(canvas);


                Bitmap goblinFrame= gameView.shadowSprite.currentFrame();
                FrameAnimation altFrameCycler = gameView.altFrameCycler;
                Bitmap[] orbFrames = altFrameCycler.frames;
                // Same wrap as the tile animation: the orb index is reset before it is used to
                // read orbFrames.
                if (altFrameCycler.index >= orbFrames.length) {
                    altFrameCycler.index = 0;
                }
                Bitmap orb = orbFrames[altFrameCycler.index];

                // The primary enemy's sprite is centred on its cell: x*cell + cell/2 - width/2,
                // and likewise for y.
                canvas.drawBitmap(goblinFrame, gameView.session.world.primary.x*gameView.cellSize+gameView.cellSize/2-goblinFrame.getWidth()/2, gameView.session.world.primary.y*gameView.cellSize+gameView.cellSize/2-goblinFrame.getHeight()/2, null);

                GameView.drawOrbitingOrbs(gameView, canvas,
                        gameView.session.world.primary.x,
                        gameView.session.world.primary.y,
                        gameView.session.world.primary.turnCounter,
                        gameView.cellSize,
                        orb);
                // The player gets orbs only while holding this exact item name. The orb count
                // comes from turnCounter, capped at 3.
                if(gameView.session.player.hasItem("Arch-Mage tome")){
                    GameView.drawOrbitingOrbs(gameView, canvas,
                            gameView.session.player.x,
                            gameView.session.player.y,
                            gameView.session.player.turnCounter,
                            gameView.cellSize,
                            orb);
                }

                // The health text sits 55 px below the primary enemy's cell centre, painted with
                // the player's damagePaint.
                canvas.drawText(String.valueOf(gameView.session.world.primary.health), gameView.session.world.primary.x*gameView.cellSize+gameView.cellSize/2, gameView.session.world.primary.y*gameView.cellSize+gameView.cellSize/2+55, gameView.session.player.damagePaint);
                // The arrow reuses the player frame and offsets it by length cells in the facing
                // direction. It draws nothing while its origin has a zero coordinate.
                gameView.arrowManager.drawArrow(
                        canvas,
                        frame,
                        gameView.cellSize,
                        centerX,
                        centerY,
                        left,
                        top
                );
                synchronized (gameView.session.player.floatingText) {
                    // Drawing from a copy made under the lock keeps the drawing loop clear of
                    // changes to the list.
                    for (FloatingText ft : new ArrayList<>(gameView.session.player.floatingText.items)) {
                        ft.draw(canvas, gameView.cellSize);
                    }
                }
                // update runs after the lock is released, once per frame.
                gameView.session.player.floatingText.update();
                // 5. Effects
                if(gameView.session.player.poisoned) {

                    // The effect animation is advanced before its frame is read. Every enemy then
                    // gets the same bitmap while the player is poisoned.
                    gameView.effectSprites.advance(gameView.session.player.currentEffect);
                    Bitmap poison = gameView.effectSprites.frame(gameView.session.player.currentEffect);
                    // Same lock that setEnemyType holds while it walks the enemy list.
                    synchronized (gameView.session.world.members) {
                        for (Enemy enemy : gameView.session.world.members) {
                            canvas.drawBitmap(poison,
                                    enemy.x * gameView.cellSize + gameView.cellSize / 2 - poison.getWidth() / 2,
                                    enemy.y * gameView.cellSize + gameView.cellSize / 2 - poison.getHeight() / 2,
                                    null);
                        }
                    }

                }

                if(gameView.session.player.stunned){
                    // The stun effect is drawn only when a spell target is set, centred on that
                    // target's cell.
                    if (gameView.session.player.spellTarget != null){
                        gameView.effectSprites.advance(gameView.session.player.currentEffect);
                        Bitmap poison = gameView.effectSprites.frame(gameView.session.player.currentEffect);
                        canvas.drawBitmap(poison, gameView.session.player.spellTarget.x*gameView.cellSize+gameView.cellSize/2-poison.getWidth()/2, gameView.session.player.spellTarget.y*gameView.cellSize+gameView.cellSize/2-poison.getHeight()/2, null);
                    }
                }

                if(gameView.session.world.primary.poisoned) {
                    GameEvent sprite = gameView.session.world.primary.currentEffect;
                    gameView.levelUpSprites.advance(sprite);
                    Bitmap poison = gameView.levelUpSprites.frame(sprite);
                    float poisonWidth = poison.getWidth();
                    float poisonHeight = poison.getHeight();
                    // A LEVEL_UP effect on the primary enemy is drawn over every enemy. Any other
                    // effect is drawn once, centred on the player.
                    if( sprite == GameEvent.LEVEL_UP){
                        synchronized (gameView.session.world.members) {
                            for (Enemy enemy : gameView.session.world.members) {
                                canvas.drawBitmap(poison,
                                        enemy.x * gameView.cellSize + gameView.cellSize / 2 - poisonWidth / 2f,
                                        enemy.y * gameView.cellSize + gameView.cellSize / 2 - poisonHeight / 2f,
                                        null);
                            }
                        }
                    } else {
                        canvas.drawBitmap(poison,
                                centerX - poisonWidth / 2f,
                                centerY - poisonHeight / 2f,
                                null);
                    }
                }

                // 6. Profiling
                long now = System.currentTimeMillis() ;

                // The timestamp is reset once a second.
                if (now - lastReportTime >= 1000) {
                    lastReportTime = now;
                }


            } finally {

                if (canvas != null) {



                    // Posting only runs when the lock succeeded, because an unlock without a
                    // locked canvas is not allowed.
                    holder.unlockCanvasAndPost(canvas);
                }
            }

            long timeTaken = System.currentTimeMillis() - frameStartTime;
            // A 10 ms frame sleeps 6 ms. A frame of 16 ms or more goes straight to the next pass.
            long sleepTime = 16 - timeTaken; // 16ms target for 60FPS

            if (sleepTime > 0) {
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
