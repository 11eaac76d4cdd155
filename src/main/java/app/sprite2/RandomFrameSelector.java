package app.sprite2;

import android.graphics.Bitmap;
import android.os.Handler;

import game.Player;
import util.ActionPicker;

/*
 * Selector de frames visuales para game.Player.
 *
 * Elige la animacion segun el estado y la orientacion; en el modo 3
 * escoge al azar una de tres variantes.
 * Solo decide apariencia, no modifica logica del juego.
 */
public final class RandomFrameSelector
{
    public Handler handler;

    // source
    public Player actionState;

    // current frames
    public Bitmap[] currentFrames;

    // idle
    public Bitmap[] idleFrames;
    public Bitmap[] standFrames;

    // movement
    public Bitmap[] walkFrames;
    public Bitmap[] lookFrames;
    public Bitmap[] lookAltFrames;
    public Bitmap[] turnFrames;
    public Bitmap[] turnAltFrames;

    // climb
    public Bitmap[] climbFrames;
    public Bitmap[] climbAltFrames;

    // crouch
    public Bitmap[] crouchFrames;
    public Bitmap[] crouchAltFrames;

    // special
    public Bitmap[] hurtFrames;
    public Bitmap[] fallFrames;
    public Bitmap[] fallAltFrames;

    // frame cursor
    public int frameIndex;

    // state flags
    public boolean flipped;

    // mode
    public int mode;
    public int stateCode;
    public int frameDelay;

    // timing
    public long lastTime;

    public final Bitmap currentFrame()
    {
        // actionState must be set before the first call.
        Player player = this.actionState;

        // Priority is hurt, then crouching, attacking, falling, and finally the default mode 1.
        // Only hurt and the default keep the old cursor.
        if (player.dead)
        {
            mode = 5;
        }
        else if (player.blocked)
        {
            if (mode != 4)
            {
                frameIndex = 0;
            }
            mode = 4;
        }
        else if (player.hasActed)
        {
            // The variant is picked only on entering mode 3. It stays fixed for the whole attack,
            // even if flipped changes meanwhile.
            if (mode != 3)
            {
                frameIndex = 0;

                // pick one of three variants at random
                int variant = (int) (Math.random() * 3.0);

                if (variant == 0)
                {
                    // flipped selects the first array of each pair, and otherwise its Alt
                    // counterpart.
                    currentFrames = flipped ? lookFrames : lookAltFrames;
                }
                else if (variant == 1)
                {
                    currentFrames = flipped ? turnFrames : turnAltFrames;
                }
                else if (variant == 2)
                {
                    currentFrames = flipped ? climbFrames : climbAltFrames;
                }
                else
                {
                    currentFrames = flipped ? lookFrames : lookAltFrames;
                }
            }
            mode = 3;
        }
        else if (player.hurt)
        {
            if (mode != 6)
            {
                frameIndex = 0;
            }
            mode = 6;
        }
        else
        {
            mode = 1;
        }

        int ordinal = ActionPicker.ordinal(mode);
        Bitmap[] frames;

        if (ordinal == 1)
        {
            // Run frames have no mirrored copy, so both facings use them.
            frames = walkFrames;
        }
        else if (ordinal == 2)
        {
            // Reuses the array stored when mode 3 was last entered.
            frames = currentFrames;
        }
        else if (ordinal == 3)
        {
            frames = flipped ? crouchFrames : crouchAltFrames;
        }
        else if (ordinal == 4)
        {
            frames = hurtFrames;
        }
        else if (ordinal == 5)
        {
            frames = flipped ? fallFrames : fallAltFrames;
        }
        else
        {
            frames = flipped ? idleFrames : standFrames;
        }

        // Wraps a cursor carried over from another array. For example, index 5 on a 3-frame array
        // becomes 0. The selected array must be non-empty.
        if (frameIndex >= frames.length)
        {
            frameIndex = 0;
        }

        return frames[frameIndex];
    }
}
