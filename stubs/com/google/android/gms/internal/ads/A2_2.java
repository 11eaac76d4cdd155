// Stand-in for the media library's WebVTT cue: optional id, start and end in microseconds, text, and the CSS rules
// (z2_2) read before it.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class A2_2 {
    public final String id;
    public final long startUs;
    public final long endUs;
    public final String text;
    public final List styles;

    public A2_2(String id, long startUs, long endUs, String text, List styles) {
        this.id = id;
        this.startUs = startUs;
        this.endUs = endUs;
        this.text = text;
        this.styles = styles;
    }
}
