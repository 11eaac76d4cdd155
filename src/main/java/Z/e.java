/*
 * Holds the container, the transitioning view and the effect to finish afterwards.
 */
package Z;

import android.view.View;
import android.view.ViewGroup;

// End of view c's exit transition in container b; d completes the effect.
public class e {
    public ViewGroup b;
    public View c;
    public Effect d;

    public interface Effect {
        void d();
    }
}
