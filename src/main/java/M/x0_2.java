/*
 * Wraps platform WindowInsets so that callers read them as d_2 pixel insets through the Types
 * holder a.
 */
package M;

import android.os.Build;
import android.view.WindowInsets;

import E.d_2;

/**
 * Window insets a listener receives; a reads them by type.
 */
public final class x0_2 {
    public final Types a;

    public x0_2(WindowInsets insets) {
        this.a = new Types(insets);
    }

    public static final class Types {
        public final WindowInsets insets;

        Types(WindowInsets insets) {
            this.insets = insets;
        }

        /**
         * The insets of the WindowInsets.Type mask; 7 is the system bars.
         */
        public d_2 f(int typeMask) {
            // From API 30 onwards, the mask selects which inset types are combined.
            if (Build.VERSION.SDK_INT >= 30) {
                android.graphics.Insets i = insets.getInsets(typeMask);
                return new d_2(i.left, i.top, i.right, i.bottom);
            }
            // Below API 30 the mask is ignored, and the system window insets are returned whatever
            // was asked.
            return new d_2(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
    }
}
