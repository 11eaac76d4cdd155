/*
 * Overrides only setUp; the cutout mode comes from API 28 and setLightBars from API 26.
 */
package edgetoedge;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import windowutil.WindowUtils;

/**
 * API 29: the system keeps the navigation bar readable by itself, so both bars are transparent
 * and only the navigation bar has its contrast enforced.
 */
public class EdgeToEdgeImpl29 extends EdgeToEdgeImpl28 {
    @Override
    public void setUp(SystemBarInsets statusBarStyle, SystemBarInsets navigationBarStyle, Window window, View view,
            boolean statusBarDark, boolean navigationBarDark) {
        WindowUtils.setDecorFitsSystemWindows(window, false);
        // With transparent colours, contrast enforcement decides whether the system adds its own
        // scrim behind each bar.
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(true);
        // Icon brightness still follows the dark flags, through whichever setLightBars the runtime
        // class has.
        setLightBars(window, view, !statusBarDark, !navigationBarDark);
    }
}
