package B1;

import android.view.View;

import app.work.core.DispatchRunnable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

// Keeps a bottom sheet settling toward state d, one animation frame at a time (DispatchRunnable 19).
public class i {
    public final BottomSheetBehavior b;
    private final View sheet;
    private final DispatchRunnable step = new DispatchRunnable(this, 19);
    // True while a step is posted.
    public boolean c;
    public int d;

    public i(BottomSheetBehavior behavior, View sheet) {
        this.b = behavior;
        this.sheet = sheet;
    }

    public void b(int state) {
        d = state;
        if (!c) {
            sheet.postOnAnimation(step);
            c = true;
        }
    }
}
