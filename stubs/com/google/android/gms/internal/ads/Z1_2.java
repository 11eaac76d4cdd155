// Stand-in for the media library's consumer of parsed subtitles.
package com.google.android.gms.internal.ads;

public interface Z1_2 {
    void a(Ft subtitle);
}
