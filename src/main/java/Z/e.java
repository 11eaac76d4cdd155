package Z;

import android.view.View;
import android.view.ViewGroup;

// End of view c's exit transition in container b; d completes the effect.
public class e {
    public final ViewGroup b;
    public final View c;
    public final Effect d;

    public e(ViewGroup container, View view, Effect effect) {
        this.b = container;
        this.c = view;
        this.d = effect;
    }

    public interface Effect {
        void d();
    }
}
