// Stand-in for the ads SDK's value consumer that Logger.k feeds.
package com.google.android.gms.internal.ads;

public interface GG {
    void k(int value);

    void m0(int value);

    void y(int value);
}
