package game.render;

import app.state.GameContext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import util.ActionPicker;

/**
 * Draws a line from the player centre in one of four directions, with a copy of the player frame
 * at its end.
 */
public final class ArrowManager {
    public float originX, originY;
    public Paint tintPaint;
    public Paint linePaint;
    public int direction;
    public int length;

    public GameContext state;

    public final void drawArrow(Canvas canvas, Bitmap frame, int worldSpacing, float startX, float  startY, float bx, float by) {
        // Only draw if we have a valid origin point
        if (originX != 0 && originY != 0) {
            // The arrow never reaches further than the player's speed
            if (length > state.player.speed) {
                // The clamp overwrites the field, so the shorter length persists after this call.
                length = state.player.speed;
            }

            // Only indexes 0–3 draw. Anything else returns before drawing.
            int dir = ActionPicker.ordinal(direction);

            Paint paint = tintPaint;
            Paint line = linePaint;

            switch (dir) {
                case 0: // UP - line drawn upward
                    // Length is counted in cells: length 2 with worldSpacing 64 gives a 128 px
                    // line.
                    canvas.drawLine(startX, startY, startX, startY - (length * worldSpacing), line);
                    by -= length * worldSpacing; // Move image up by one block per length
                    break;
                case 1: // DOWN - line drawn downward
                    canvas.drawLine(startX, startY, startX, startY + (length * worldSpacing), line);
                    by += length * worldSpacing; // Move image down by one block per length
                    break;
                case 2: // LEFT - line drawn leftward
                    canvas.drawLine(startX, startY, startX - (length * worldSpacing), startY, line);
                    bx -= length * worldSpacing; // Move image left by one block per length
                    break;
                case 3: // RIGHT - line drawn rightward
                    canvas.drawLine(startX, startY, startX + (length * worldSpacing), startY, line);
                    bx += length * worldSpacing; // Move image right by one block per length
                    break;
                default:
                    return;
            }
            // bx and by started as the player frame's top-left, so the copy is shifted by whole
            // cells.
            canvas.drawBitmap(frame, bx, by, paint);
        }
    }
}
