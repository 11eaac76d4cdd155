/*
 * Wraps each platform insets dispatch in x0_2, hands it to the r_2 listener, and returns the
 * insets held in the result's a field.
 */
package viewcompat;

import android.view.View;

import M.r_2;
import M.x0_2;

/** Window insets for views. */
public final class ViewInsetsHelper {
    private ViewInsetsHelper() {
    }

    /** Sends every window insets dispatch of view to listener, and asks for one at once. */
    public static void setInsetsListener(View view, r_2 listener) {
        view.setOnApplyWindowInsetsListener((target, insets) -> listener.p(target, new x0_2(insets)).a.insets);
        // Forces a pass now so the listener sees the current insets without waiting for the next
        // layout.
        view.requestApplyInsets();
    }
}
