// Stand-in for the ads SDK receiver told that a future failed.
package com.google.android.gms.internal.ads;

public interface Xd {
    void a();
}
