// Stand-in for the media library's byte-array data source.
package com.google.android.gms.internal.ads;

public final class Yu {
    public final byte[] data;

    public Yu(byte[] data) {
        this.data = data;
    }
}
