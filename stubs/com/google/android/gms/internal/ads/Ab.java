// Stand-in for the media library's log helper.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class Ab {
    public static void x(String tag, String message) {
        Log.w(tag, message);
    }
}
