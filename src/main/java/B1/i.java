/*
 * Coalesces bottom-sheet moves: b stores the target state and posts one step on the sheet view's
 * next animation frame.
 */
package B1;

import android.view.View;

import app.work.core.DispatchRunnable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

// Keeps the bottom sheet of behavior b settling toward state d, one animation frame of its view sheet at a time
// (DispatchRunnable 19).
public class i {
    public BottomSheetBehavior b;
    public View sheet;
    private final DispatchRunnable step = new DispatchRunnable(this, 19);
    // True while a step is posted.
    public boolean c;
    public int d;

    public void b(int state) {
        d = state;
        // While a step is pending, later calls only replace d, so the step reads the newest
        // target.
        if (!c) {
            sheet.postOnAnimation(step);
            c = true;
        }
    }
}
