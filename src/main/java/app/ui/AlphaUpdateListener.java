/*
 * Copies a ValueAnimator's current value into a view's alpha on every frame. Modes 0 and 1 drive
 * the MessagePanel's panel, and any other mode drives the view of a DialogHandler.
 */
package app.ui;

import android.animation.ValueAnimator;

import app.view.DialogHandler;
import app.view.ViewHolderBase;

/**
 * Applies the animated value as alpha of the target's view.
 */
public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final Object target;


    public AlphaUpdateListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator updateListener) {
        // The animated value must be a Float, as produced by ValueAnimator.ofFloat, or the cast
        // throws.
        switch (mode) {
            case 0:
                ((MessagePanel) target).panel.setAlpha((Float) updateListener.getAnimatedValue());
                break;
            case 1:
                ((MessagePanel) target).panel.setAlpha((Float) updateListener.getAnimatedValue());
                break;
            default:
                ViewHolderBase holder = (DialogHandler) target;
                holder.view.setAlpha((Float) updateListener.getAnimatedValue());
                break;
        }
    }
}
