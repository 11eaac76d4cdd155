// Stand-in for the ads SDK executors: e runs work at once on the calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class Vd {
    public static final Executor e = Runnable::run;
}
