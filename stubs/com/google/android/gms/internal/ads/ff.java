// Stand-in for the ads SDK value that takes a name and a z9.
package com.google.android.gms.internal.ads;

public interface ff {
    void U0(String name, z9 value);
}
