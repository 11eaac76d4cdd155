/*
 * The constructor loads the frames and posts the first tick itself, so creating the object is
 * enough to start the animation; the Handler is kept in handler.
 */
package app.sprite2;

import android.graphics.Bitmap;
import android.os.Handler;

import app.sprite.SpriteSheet;
import app.work.core.DispatchRunnable;

/**
 * A looping one-row animation (the xp orb and the skull orbs). It starts ticking as soon as it is
 * built: DispatchRunnable case 11 advances index every 150 ms.
 */
public final class FrameAnimation {
    public Bitmap[] frames;
    public int index;
    public long lastTime;
    public Object handler;

    public FrameAnimation(SpriteSheet sheet) {
        frames = sheet.firstAnimation();
        // new Handler() binds to the calling thread's Looper, so construction must happen on a
        // Looper thread.
        Handler tickHandler = new Handler();
        handler = tickHandler;
        tickHandler.postDelayed(new DispatchRunnable(this, 11), 150L);
    }
}
