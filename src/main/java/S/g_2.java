package S;

import android.view.View;
import android.widget.ListView;

// Scrolls a ListView by itself; DispatchRunnable 7 runs one step per animation frame while x is set.
public class g_2 {
    public final a_2 j = new a_2();
    public final View l;
    public final ListView z;
    // v: the next step starts the scroller; w: the list still gets one cancel event; x: scrolling runs.
    public boolean v;
    public boolean w;
    public boolean x;

    public g_2(ListView list) {
        this.l = list;
        this.z = list;
    }

    // True while the list can still move in the direction of the scroller's speed.
    public boolean h() {
        int direction = (int) Math.signum(j.d);
        return direction != 0 && z.canScrollList(direction);
    }
}
