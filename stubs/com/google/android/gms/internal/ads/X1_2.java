// Stand-in for the media library's subtitle parser interface.
package com.google.android.gms.internal.ads;

public interface X1_2 {
    void e(int offset, int length, Z1_2 output, byte[] data);
}
