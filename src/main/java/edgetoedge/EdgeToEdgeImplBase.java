/*
 * The root of the chain: both methods do nothing, and each API class overrides only what differs
 * from its parent.
 */
package edgetoedge;

import android.view.View;
import android.view.Window;

import edgestrategy.EdgeToEdgeStrategy;

/** Before API 26 the window keeps its default layout. */
public class EdgeToEdgeImplBase implements EdgeToEdgeStrategy {
    @Override
    public void setUp(SystemBarInsets statusBarStyle, SystemBarInsets navigationBarStyle, Window window, View view,
            boolean statusBarDark, boolean navigationBarDark) {
    }

    @Override
    public void adjustLayoutInDisplayCutoutMode(Window window) {
    }
}
