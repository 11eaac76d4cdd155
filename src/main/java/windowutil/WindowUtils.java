/*
 * Toggles edge-to-edge layout: from API 30 it calls the window method directly, and before that it
 * edits the decor view's layout flags.
 */
package windowutil;

import android.os.Build;
import android.view.View;
import android.view.Window;

/** Window helpers that pick the platform call for the running API level. */
public final class WindowUtils {
    private WindowUtils() {
    }

    /**
     * With fits false the content is laid out behind the status and navigation bars, and the
     * views handle the insets themselves.
     */
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(fits);
        } else {
            View decorView = window.getDecorView();
            int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            int visibility = decorView.getSystemUiVisibility();
            // fits true clears the stable and hide-navigation layout flags and false adds them;
            // other visibility bits, such as fullscreen, are kept as they were.
            decorView.setSystemUiVisibility(fits ? visibility & ~layoutFlags : visibility | layoutFlags);
        }
    }
}
