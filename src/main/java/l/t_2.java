/*
 * Colour-filter helpers: c builds a PorterDuff filter from a colour and a mode, and b is SRC_IN,
 * which paints the colour only where the drawable has pixels.
 */
package l;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Colour filters that tint a drawable.
 */
public final class t_2 {
    public static final PorterDuff.Mode b = PorterDuff.Mode.SRC_IN;

    public static ColorFilter c(int color, PorterDuff.Mode mode) {
        return new PorterDuffColorFilter(color, mode);
    }
}
