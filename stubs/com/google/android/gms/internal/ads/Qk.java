// Stand-in for the ads SDK native-ad constants: y lists the asset keys whose views count as a click target.
package com.google.android.gms.internal.ads;

public final class Qk {
    public static Ax y = new Ax();
}
