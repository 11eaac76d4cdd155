/*
 * Draws the item effects the player has triggered and clears each one's active flag once its
 * animation has played through. draw(Canvas) checks the flags in a fixed order, so later effects
 * paint over earlier ones, and hands each to the private draw, which times frames from the first
 * time it drew that event. Start times live in the started map keyed by event, so one overlay
 * instance must be reused across frames for timing to advance.
 */
package game.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import game.GameHelper;
import game.Player;
import sprites.EffectSprite;
import types.GameEvent;

import java.util.HashMap;

/**
 * Overlay of the item effects that a swipe starts: each plays once where its item acted, and the
 * player's flag for it is cleared when it ends. The gloves, sickle and blade act around the
 * player and follow the camera.
 */
public final class EffectOverlay {
    public final Player player;
    public final GameHelper effects;
    public final SmoothPosition camera;
    public final int tileSize;
    /**
     * One entry per playing event; it is removed when the effect ends, so a later trigger starts
     * again from frame 0.
     */
    private final HashMap<GameEvent, Long> started = new HashMap<>();

    public EffectOverlay(Player player, GameHelper effects, SmoothPosition camera, int tileSize) {
        this.player = player;
        this.effects = effects;
        this.camera = camera;
        this.tileSize = tileSize;
    }

    public void draw(Canvas canvas) {
        // The && short-circuits, so an inactive effect is neither drawn nor timed.
        if (player.phantomSlicerActive && !draw(canvas, GameEvent.PHANTOM_SLICER, player.phantomSlicerPos, false)) {
            player.phantomSlicerActive = false;
        }
        if (player.frozenMalletActive && !draw(canvas, GameEvent.FROZEN_MALLET, player.frozenMalletPos, false)) {
            player.frozenMalletActive = false;
        }
        if (player.blazingGlovesActive && !draw(canvas, GameEvent.BLAZING_GLOVES, player.blazingGlovesPos, true)) {
            player.blazingGlovesActive = false;
        }
        if (player.sanguineSickleActive && !draw(canvas, GameEvent.SANGUINE_SICKLE, player.sanguineSicklePos, true)) {
            player.sanguineSickleActive = false;
        }
        if (player.katanaActive && !draw(canvas, GameEvent.VIHAR_BLADE, player.katanaPos, true)) {
            player.katanaActive = false;
        }
        if (player.judgementActive && !draw(canvas, GameEvent.JUDGEMENT, player.judgementPos, false)) {
            player.judgementActive = false;
        }
    }

    /** Draws the effect's frame for the time since it started; false once it has played. */
    private boolean draw(Canvas canvas, GameEvent event, int[] cell, boolean onPlayer) {
        long now = System.currentTimeMillis();
        // The first call for an event stores now, so frame 0 shows on the very first draw.
        long start = started.computeIfAbsent(event, e -> now);
        EffectSprite sprite = (EffectSprite) effects.effectSprites.entries.get(event);
        Bitmap[] frames = sprite.animation.firstAnimation();
        // Example: frameDuration 80 and 250 ms elapsed give frame 3 by integer division.
        int frame = (int) ((now - start) / sprite.frameDuration);
        // A played-out effect returns false once so the caller clears its flag; removing the start
        // lets a new trigger begin fresh.
        if (frame >= frames.length) {
            started.remove(event);
            return false;
        }
        // camera.x and camera.y are used as pixels while a cell is scaled by tileSize, and both
        // are centred by half a tile. Example: cell {2, 3} at tileSize 64 centres at (160, 224).
        float centerX = (onPlayer ? camera.x : cell[0] * tileSize) + tileSize / 2f;
        float centerY = (onPlayer ? camera.y : cell[1] * tileSize) + tileSize / 2f;
        Bitmap bitmap = frames[frame];
        // Offsetting by half the bitmap keeps frames larger than a tile centred on that point.
        canvas.drawBitmap(bitmap, centerX - bitmap.getWidth() / 2f, centerY - bitmap.getHeight() / 2f, null);
        return true;
    }
}
