// Stand-in for the ads SDK's consumer interface: k hands a value to the target.
package com.google.android.gms.internal.ads;

public interface tj {
    void k(Object target);
}
