/*
 * Records each direct child's layout params under its view id, adding to whatever the map already
 * holds.
 */
package x;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

/**
 * A set of constraints: the layout params of each child of a layout, by view id.
 */
public final class n_2 {
    public final HashMap<Integer, ViewGroup.LayoutParams> constraints = new HashMap<>();

    /**
     * Copies the constraints of the layout's children.
     */
    public void b(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // A later child with the same id replaces the earlier entry, and children without an
            // id all share the View.NO_ID key.
            constraints.put(child.getId(), child.getLayoutParams());
        }
    }
}
