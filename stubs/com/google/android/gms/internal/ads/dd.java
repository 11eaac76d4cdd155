// Stand-in for the ads SDK's ad callback that hears a numbered event.
package com.google.android.gms.internal.ads;

public interface dd {
    void F(int event);
}
