// Stand-in for the ads SDK future callback: m with the value, y with the error.
package com.google.android.gms.internal.ads;

public interface Ky {
    void m(Object value);

    void y(Throwable error);
}
