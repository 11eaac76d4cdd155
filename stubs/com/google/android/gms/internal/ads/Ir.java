// Stand-in for the media library's platform facts: a is the SDK level.
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class Ir {
    public static final int a = Build.VERSION.SDK_INT;
}
