/*
 * Plays a frame animation on an ImageView: each run sets the next drawable as its background and
 * reposts itself 300 ms later, and after count frames it runs the finish callback instead.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

public final class FlashRunnable implements Runnable {
    public final SlotMachineView owner;
    public final int count;
    public final ImageView imageView;
    public final int[] drawables;
    public final Handler handler;
    public final int frameDelay;
    public final Runnable onFinish;
    public int index;

    public FlashRunnable (SlotMachineView owner, int count, ImageView imageView, int[] drawables, Handler handler, RevealRunnable onFinish) {
        this.owner = owner;
        this.count = count;
        this.imageView = imageView;
        this.drawables = drawables;
        this.handler = handler;
        this.frameDelay = 300;
        this.onFinish = onFinish;
        this.index = 0;
    }

    @Override
    public void run() {
        // With count 3, frames appear at 0, 300 and 600 ms and the callback runs at 900 ms; count
        // must not exceed drawables.length, and index is never reset.
        if (index < count) {
            Drawable next = owner.activity.getDrawable (drawables[index]);
            imageView.setBackground (next);
            index++;
            handler.postDelayed (this, frameDelay);
        } else if (onFinish != null) {
            onFinish.run ();
        }
    }
}
