/*
 * Implemented by EdgeToEdgeImplBase and its chain of subclasses for API 26, 28, 29 and 30; each
 * subclass overrides only what changes.
 */
package edgestrategy;

import android.view.View;
import android.view.Window;

import edgetoedge.SystemBarInsets;

/** Lays a window out behind its system bars and styles the bars for the running API level. */
public interface EdgeToEdgeStrategy {
    void setUp(SystemBarInsets statusBarStyle, SystemBarInsets navigationBarStyle, Window window, View view,
            boolean statusBarDark, boolean navigationBarDark);

    void adjustLayoutInDisplayCutoutMode(Window window);
}
