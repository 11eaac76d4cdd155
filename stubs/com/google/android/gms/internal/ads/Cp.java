// Stand-in for the ads SDK's ad error: code b, message c, domain d.
package com.google.android.gms.internal.ads;

public final class Cp {
    public final int b;
    public final Object c;
    public final Object d;

    public Cp(int code, Object message, Object domain) {
        this.b = code;
        this.c = message;
        this.d = domain;
    }

    // The error in the form passed to the remote callback.
    public Cp b() {
        return this;
    }
}
