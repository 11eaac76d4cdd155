/*
 * Tracks the drag state and moves a settling view along its OverScroller, one call to f per step.
 */
package U;

import android.view.View;
import android.widget.OverScroller;

import app.work.core.DispatchRunnable;

// Moves a dragged view and settles it where its scroller leads. state: 0 idle, 1 dragging, 2 settling.
public class e {
    public OverScroller scroller;
    public View view;
    public int state;

    public void n(int newState) {
        state = newState;
    }

    // One settling step; true while still settling. At the end the idle state is posted (DispatchRunnable 8).
    public boolean f() {
        if (state != 2) {
            return false;
        }
        // Settling ends when the scroller has finished or already sits at its final y.
        boolean running = scroller.computeScrollOffset() && scroller.getCurrY() != scroller.getFinalY();
        // Shifts the view by the difference so its top equals the scroller's y, and this happens
        // on the last step too.
        view.offsetTopAndBottom(scroller.getCurrY() - view.getTop());
        if (!running) {
            view.post(new DispatchRunnable(this, 8));
        }
        return running;
    }
}
