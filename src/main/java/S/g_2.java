/*
 * Holds auto-scroll state for a list; h tells whether the scroller's current speed can still move
 * that list.
 */
package S;

import android.view.View;
import android.widget.ListView;

// Scrolls a ListView (both l and z) by itself; DispatchRunnable 7 runs one step per animation frame while x is set.
public class g_2 {
    public final a_2 j = new a_2();
    public View l;
    public ListView z;
    // v: the next step starts the scroller; w: the list still gets one cancel event; x: scrolling runs.
    public boolean v;
    public boolean w;
    public boolean x;

    // True while the list can still move in the direction of the scroller's speed.
    public boolean h() {
        // signum maps the speed to -1, 0 or 1; a speed of zero returns false without asking the
        // list.
        int direction = (int) Math.signum(j.d);
        return direction != 0 && z.canScrollList(direction);
    }
}
