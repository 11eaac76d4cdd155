// Stand-in for the media library's ASCII helpers.
package com.google.android.gms.internal.ads;

import java.util.Locale;

public final class ow {
    public static String h(String text) {
        // Non-ASCII letters are lowered here too, while an ASCII-only helper leaves them
        // unchanged.
        return text.toLowerCase(Locale.ROOT);
    }
}
