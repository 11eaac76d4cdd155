/*
 * Only the cutout mode changes; setUp and setLightBars are inherited unchanged from the API 26
 * class.
 */
package edgetoedge;

import android.view.Window;
import android.view.WindowManager;

/** API 28: as API 26, and the content also extends into a display cutout on the short edges. */
public class EdgeToEdgeImpl28 extends EdgeToEdgeImpl26 {
    @Override
    public void adjustLayoutInDisplayCutoutMode(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
