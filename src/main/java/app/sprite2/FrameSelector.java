/*
 * Chooses the bitmap to draw for a goblin from its current flags. Each call turns the hurt and
 * hasActed flags into a mode, maps that mode through ActionPicker.ordinal to one frame array, and
 * returns the frame at frameIndex. mode and frameIndex persist between calls.
 */
package app.sprite2;

import android.graphics.Bitmap;
import android.os.Handler;

import game.Actor;
import game.Goblin;
import util.ActionPicker;

/*
 * Selector de frames para actores.
 *
 * Analiza el estado del actor y selecciona el frame visual correspondiente.
 */
public final class FrameSelector
{
    public Handler handler;

    // logic source
    public Goblin state;

    // current mode
    public int mode;

    // frame cursor
    public int frameIndex;

    // frames
    public Bitmap[] standFrames;
    public Bitmap[] walkFrames;
    public Bitmap[] jumpFrames;
    public Bitmap[] fallFrames;
    public Bitmap[] attackFrames;
    public Bitmap[] idleFrames;
    public Bitmap[] idleFlipped;
    public Bitmap[] attackFlipped;
    public Bitmap[] hurtFrames;
    public Bitmap[] deadFrames;

    public long lastTime;

    public int stateCode;

    public final Bitmap currentFrame()
    {
        Actor actor = this.state;

        // Hurt outranks hasActed, and mode 1 is the fallback when neither flag is set.
        if (actor.hurt)
        {
            mode = 5;
        }
        else if (actor.hasActed)
        {
            // restart the animation when entering this mode
            if (mode != 3)
            {
                // mode still holds the previous call's value here, so the cursor resets only when
                // switching into mode 3, not on every call while in it.
                frameIndex = 0;
            }
            mode = 3;
        }
        else
        {
            mode = 1;
        }

        int ordinal = ActionPicker.ordinal(mode);
        Bitmap[] frames;

        if (ordinal == 0)
        {
            frames = idleFrames;
        }
        else if (ordinal == 2)
        {
            frames = attackFrames;
        }
        else if (ordinal == 3)
        {
            frames = attackFrames;
        }
        else if (ordinal == 4)
        {
            frames = hurtFrames;
        }
        else
        {
            frames = standFrames;
        }

        // Wraps the cursor, so frameIndex 6 with a six-frame array returns frames[0]; the chosen
        // array must be non-null and non-empty, or the return throws.
        if (frameIndex >= frames.length)
        {
            frameIndex = 0;
        }

        return frames[frameIndex];
    }
}
