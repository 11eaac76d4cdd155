// Stand-in for the ads SDK receiver of a future's value.
package com.google.android.gms.internal.ads;

public interface Yd {
    void k(Object value);
}
