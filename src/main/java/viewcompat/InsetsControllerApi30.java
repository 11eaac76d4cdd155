/*
 * Hides the status and navigation bars together and lets a swipe show them briefly, calling the
 * platform WindowInsetsController directly instead of setting view flags.
 */
package viewcompat;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import app.ads.AdEventCallback;
import systembars.SystemBarsController;

/**
 * System bars on API 30 and later, through the window's insets controller. The decor view holder
 * is only needed for the soft keyboard, which the game never shows.
 */
public final class InsetsControllerApi30 extends SystemBarsController {
    public final WindowInsetsController controller;
    public Window window;

    public InsetsControllerApi30(WindowInsetsController controller, AdEventCallback decorViewHolder) {
        this.controller = controller;
    }

    @Override
    public void hideBars() {
        // systemBars covers the status, navigation and caption bars, so one call hides them all.
        controller.hide(WindowInsets.Type.systemBars());
    }

    @Override
    public void applyBarsBehavior() {
        // Bars swiped in appear over the content and hide again on their own.
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
