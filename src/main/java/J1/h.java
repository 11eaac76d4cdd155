package J1;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Colour resource lookups.
 */
public final class h {
    public static ColorStateList t(Context context, int colorRes) {
        return context.getColorStateList(colorRes);
    }
}
