// Stand-in for the media library's shared counter D.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicInteger;

public final class Xe {
    public static final AtomicInteger D = new AtomicInteger();
}
