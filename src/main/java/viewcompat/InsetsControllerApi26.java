/*
 * Adds nothing to the base controller and uses the decor view flag path for the given window.
 */
package viewcompat;

import android.view.Window;

import app.ads.AdEventCallback;

/** System bars on API 26 to 29: hiding works as before API 26. */
public final class InsetsControllerApi26 extends InsetsControllerBase {
    public InsetsControllerApi26(Window window, AdEventCallback decorViewHolder) {
        super(window, decorViewHolder);
    }
}
