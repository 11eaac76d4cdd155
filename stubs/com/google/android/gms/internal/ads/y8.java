// Stand-in for the ads SDK web-view load listener.
package com.google.android.gms.internal.ads;

public interface y8 {
    void n(String text, int code, String detail, boolean flag);

    void d();
}
