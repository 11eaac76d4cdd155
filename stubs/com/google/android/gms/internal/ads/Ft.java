// Stand-in for the media library's parsed WebVTT subtitle: its cues (A2_2) in file order.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class Ft {
    public final List a;

    public Ft(List cues) {
        this.a = cues;
    }
}
