/*
 * Reads colours from a context's theme. d is the base lookup returning the attribute's
 * ColorStateList, c takes that list's default colour, and b derives the colour a disabled view
 * shows. The int arrays are one-state sets used for state lookups.
 */
package l;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Theme colour lookups and the view state sets tint lists are keyed by.
 */
public final class P0_2 {
    /**
     * A negative attribute id matches a state that is absent, so this set means not enabled.
     */
    public static final int[] b = {-android.R.attr.state_enabled};
    public static final int[] c = {android.R.attr.state_focused};
    public static final int[] d = {android.R.attr.state_pressed};
    public static final int[] e = {android.R.attr.state_checked};
    /**
     * An empty state set, matching a view in no particular state.
     */
    public static final int[] f_3 = {};

    /**
     * The theme colour of attr as it shows on a disabled view: the disabled entry of a stateful
     * list, otherwise the colour at the theme's disabled alpha.
     */
    public static int b(Context context, int attr) {
        ColorStateList list = d(context, attr);
        if (list != null && list.isStateful()) {
            // The list's default colour is the fallback when no entry matches the not-enabled
            // state.
            return list.getColorForState(b, list.getDefaultColor());
        }
        TypedValue disabledAlpha = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, disabledAlpha, true);
        int color = c(context, attr);
        // Keeps the RGB bits and replaces alpha with alpha times disabledAlpha. Example:
        // 0xFF2196F3 with disabledAlpha 0.5 gives round(127.5) = 128, so 0x802196F3.
        return (color & 0xFFFFFF) | Math.round(Color.alpha(color) * disabledAlpha.getFloat()) << 24;
    }

    /**
     * The theme colour of attr, 0 when the theme does not set it.
     */
    public static int c(Context context, int attr) {
        ColorStateList list = d(context, attr);
        // A theme without the attribute gives 0, which is fully transparent black.
        return list == null ? 0 : list.getDefaultColor();
    }

    /**
     * The theme colour list of attr, null when the theme does not set it.
     */
    public static ColorStateList d(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        try {
            // Works for a plain colour as well as a selector, since getColorStateList wraps a
            // single colour in a one-entry list.
            return a.getColorStateList(0);
        } finally {
            // recycle hands the array back to the system; the finally runs it even when the lookup
            // throws.
            a.recycle();
        }
    }
}
