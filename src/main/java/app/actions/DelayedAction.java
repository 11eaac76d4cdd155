/*
 * A Runnable whose run branches on kind. Only kind 1 is matched explicitly, so every other kind
 * takes the slot-machine path and casts owner and extra to that path's types.
 */
package app.actions;

import android.animation.ValueAnimator;

import app.core.AdSlot;
import app.core.ComponentHolder;
import app.ui.AlphaUpdateListener;
import app.ui.FadeAnimatorListener;
import app.ui.MessagePanel;
import app.ui.SlotMachineView;
import ui.ActivityTask;

/**
 * A deferred step. Kind 1 fades the level banner out (owner is the banner's fade-in listener,
 * extra the task run once it is hidden). Kind 2 is the slot machine's ad reward (owner is the
 * slot machine, extra the ads manager): the reward ad is loaded again and another spin starts.
 */
public final class DelayedAction implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object extra;

    public DelayedAction(Object owner, int kind, Object extra) {
        this.owner = owner;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void run() {
        // Kind 1 is the only explicit case; every other kind, 2 included, falls through to
        // default.
        switch (kind) {
            case 1: {
                MessagePanel banner = ((FadeAnimatorListener) owner).owner;
                // Fades from fully shown to hidden over 500 ms, and the update listener applies
                // each animated value to the banner.
                ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0F, 0.0F);
                fadeOut.setDuration(500L);
                fadeOut.addUpdateListener(new AlphaUpdateListener(banner, 1));
                fadeOut.addListener(new FadeAnimatorListener(banner, (ActivityTask) extra, 1));
                fadeOut.start();
                break;
            }
            default: {
                // Throws ClassCastException if owner is not a SlotMachineView.
                SlotMachineView slotMachine = (SlotMachineView) owner;
                ((ComponentHolder) extra).loadRewardedAd(AdSlot.POPUPVIEW_REWARD);
                slotMachine.statusText.setText("Rolling ...");
                slotMachine.spin();
                break;
            }
        }
    }
}
