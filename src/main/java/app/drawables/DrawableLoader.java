/*
 * A static-only helper that resolves a drawable resource id against a context.
 */
package app.drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Loads drawable resources. */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable load(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
