/*
 * A thin static wrapper that fetches a colour state list from a context by resource id.
 */
package J1;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Colour resource lookups.
 */
public final class ColorResources {
    public static ColorStateList getColorStateList(Context context, int colorRes) {
        return context.getColorStateList(colorRes);
    }
}
