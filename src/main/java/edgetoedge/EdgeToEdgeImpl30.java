/*
 * Inherits setUp from API 29 but replaces the icon step and the cutout mode.
 */
package edgetoedge;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

/** API 30 and later: bar icons through the insets controller, and the content in every cutout. */
public final class EdgeToEdgeImpl30 extends EdgeToEdgeImpl29 {
    @Override
    protected void setLightBars(Window window, View view, boolean lightStatusBar, boolean lightNavigationBar) {
        int status = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        int navigation = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        int appearance = (lightStatusBar ? status : 0) | (lightNavigationBar ? navigation : 0);
        // The mask limits the change to the two light-bar bits: with a light status bar and a dark
        // navigation bar, appearance holds only APPEARANCE_LIGHT_STATUS_BARS and the navigation
        // bit is cleared.
        window.getInsetsController().setSystemBarsAppearance(appearance, status | navigation);
    }

    @Override
    public void adjustLayoutInDisplayCutoutMode(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
