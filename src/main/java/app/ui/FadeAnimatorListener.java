/*
 * Drives a MessagePanel's show-and-hide cycle. In mode 0, the animation start posts a
 * DispatchRunnable on the panel's handler, and the end schedules a DelayedAction after a reading
 * pause. In other modes, the end hides the panel and runs the callback. Mode 0 passes the callback
 * on to DelayedAction by casting it back to ActivityTask.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;

import app.actions.DelayedAction;
import app.work.core.DispatchRunnable;
import ui.ActivityTask;

/**
 * Animator listener for the message panel fade in and fade out.
 */
public final class FadeAnimatorListener implements Animator.AnimatorListener {

    public final Runnable callback;
    public final MessagePanel owner;
    public final int mode;


    public FadeAnimatorListener(MessagePanel owner, ActivityTask callback, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.callback = callback;
    }


    private void onFadeIn(Animator animation) {}


    private void onBounce(Animator animation) {}


    private void onSlideIn(Animator animation) {}


    private void onFadeOut(Animator animation) {}


    private void onSlideOut(Animator animation) {}


    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:
                owner.handler.post(new DispatchRunnable(owner, 10));
                break;
            default:
                break;
        }
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                // keep the message up longer the more text it has
                int length = owner.headline.length();
                // The pause grows by 60 ms per character on top of a 1000 ms base. A 10-character
                // headline and a 30-character body give 40 * 60 + 1000 = 3400 ms.
                long delay = (owner.body.length() + length) * 60L + 1000L;

                owner.handler.postDelayed(new DelayedAction(this, 1, (ActivityTask) callback), delay);
                break;

            default:
                owner.panel.setVisibility(View.GONE);
                callback.run();
                break;
        }
    }


    @Override
    public void onAnimationCancel(Animator animation) {
    }


    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
