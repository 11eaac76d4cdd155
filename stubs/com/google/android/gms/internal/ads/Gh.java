// Stand-in for the ads SDK target that L4 notifies with its kind.
package com.google.android.gms.internal.ads;

public interface Gh {
    void a(int kind);
}
