/*
 * Animates a number in a TextView by reposting itself on a Handler, adding step each tick until
 * the value passes target, then shows exactly target and runs the finish callback. Only when that
 * callback exists does it also push the player's gold to the progress tracker, after the callback
 * has changed it.
 */
package app.ui;

import android.os.Handler;
import android.widget.TextView;

public final class CounterRunnable implements Runnable {
    public final int step;
    public final int target;
    public final Handler handler;
    public final long delayMillis;
    public final Runnable onFinish;
    public int current;
    public final TextView textView;

    public CounterRunnable (SlotMachineView owner, int startValue, TextView counterText, int step, int target, Handler handler, long delayMillis, Runnable onFinish) {
        this.owner = owner;
        this.textView = counterText;
        this.step = step;
        this.target = target;
        this.handler = handler;
        this.delayMillis = delayMillis;
        this.onFinish = onFinish;
        this.current = startValue;
    }

    public final SlotMachineView owner;

    @Override
    public void run() {
        textView.setText (String.valueOf (current));
        int current = (this.current += step);
        // With step 12 and target 600 the ticks show 0, 12, … 600, and 612 ends the loop; a step
        // of 0 matches neither test and finishes at once.
        if ((step > 0 && current <= target) || (step < 0 && current >= target)) {
            handler.postDelayed (this, delayMillis);
        } else {
            textView.setText (String.valueOf (target));
            if (onFinish != null) {
                onFinish.run ();
                owner.activity.statusPanel.progressTracker.update (owner.gameContext.player.gold);
            }
        }
    }
}
