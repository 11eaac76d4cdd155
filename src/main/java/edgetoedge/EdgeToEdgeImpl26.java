/*
 * setUp works in three steps, and setLightBars is the hook that the API 30 class replaces.
 */
package edgetoedge;

import android.view.View;
import android.view.Window;

import windowutil.WindowUtils;

/**
 * API 26 to 27: content behind the bars, each bar coloured with its scrim, and dark bar icons on
 * a light bar.
 */
public class EdgeToEdgeImpl26 extends EdgeToEdgeImplBase {
    @Override
    public void setUp(SystemBarInsets statusBarStyle, SystemBarInsets navigationBarStyle, Window window, View view,
            boolean statusBarDark, boolean navigationBarDark) {
        WindowUtils.setDecorFitsSystemWindows(window, false);
        // getScrim picks the dark or the light scrim from the matching dark flag.
        window.setStatusBarColor(statusBarStyle.getScrim(statusBarDark));
        window.setNavigationBarColor(navigationBarStyle.getScrim(navigationBarDark));
        // A dark bar gets light icons, so the light flags are the negations of the dark flags.
        setLightBars(window, view, !statusBarDark, !navigationBarDark);
    }

    protected void setLightBars(Window window, View view, boolean lightStatusBar, boolean lightNavigationBar) {
        int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        // Both light bits are cleared first and every other bit is kept, so a bar turning dark
        // loses its stale flag: a dark status bar with a light navigation bar sets only
        // LIGHT_NAVIGATION_BAR.
        int visibility = view.getSystemUiVisibility() & ~flags;
        if (lightStatusBar) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (lightNavigationBar) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        view.setSystemUiVisibility(visibility);
    }
}
