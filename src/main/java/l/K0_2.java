/*
 * Delegates to Context.getDrawable, which resolves the drawable against the context's current
 * theme.
 */
package l;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads drawables for tinting.
 */
public final class K0_2 {
    public Drawable e(Context context, int drawableRes) {
        return context.getDrawable(drawableRes);
    }
}
