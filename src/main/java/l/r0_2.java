/*
 * A ListView that skips drawable-state updates while u holds a Runnable; while u is null it
 * behaves exactly like ListView, and a skipped update is not replayed later.
 */
package l;

import android.content.Context;
import android.widget.ListView;

// Drop-down list whose drawable state waits while a hover resolve u is pending (DispatchRunnable 28 clears it).
public class r0_2 extends ListView {
    public Runnable u;

    public r0_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        if (u == null) {
            super.drawableStateChanged();
        }
    }
}
