// Stand-in for the ads SDK's ad error: code b, message c, domain d.
package com.google.android.gms.internal.ads;

public final class Cp {
    public int b;
    public Object c;
    public Object d;

    // The error in the form passed to the remote callback.
    public Cp b() {
        return this;
    }
}
