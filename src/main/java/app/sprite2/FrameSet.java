package app.sprite2;

import android.graphics.Bitmap;

/*
 * Data: frames dell'animazione e relativo cursore.
 */
public final class FrameSet
{
    // FRAMES
    public final Bitmap[] frames;

    // LENGTH
    public final int frameCount;

    // CURSOR
    public int index = 0;

    // STATE
    public boolean ended = false;

    // CONSTRUCTOR
    public FrameSet(Bitmap[] frames, int frameCount)
    {
        // Keeps the caller's array itself, not a copy. frameCount is stored as given and never
        // checked against frames.length.
        this.frames = frames;
        this.frameCount = frameCount;
    }
}
