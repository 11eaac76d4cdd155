// Stand-in for the media library's subtitle output helper.
package com.google.android.gms.internal.ads;

public final class L_2 {
    public static void p(Ft subtitle, Z1_2 output) {
        output.a(subtitle);
    }
}
