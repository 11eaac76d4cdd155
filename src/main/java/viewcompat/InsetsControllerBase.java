/*
 * Hides system bars by OR-ing the fullscreen and hide-navigation flags into the decor view's
 * current visibility, so bits set elsewhere are kept.
 */
package viewcompat;

import android.view.View;
import android.view.Window;

import app.ads.AdEventCallback;
import systembars.SystemBarsController;

/**
 * System bars before API 30, through the decor view's system UI flags. The decor view holder is
 * only needed for the soft keyboard, which the game never shows.
 */
public class InsetsControllerBase extends SystemBarsController {
    public final Window window;

    public InsetsControllerBase(Window window, AdEventCallback decorViewHolder) {
        this.window = window;
    }

    @Override
    public void hideBars() {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void applyBarsBehavior() {
        View decorView = window.getDecorView();
        // IMMERSIVE and IMMERSIVE_STICKY are alternatives, so the plain flag is cleared first and
        // only sticky mode, where swiped-in bars hide again, stays in effect.
        int visibility = decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
