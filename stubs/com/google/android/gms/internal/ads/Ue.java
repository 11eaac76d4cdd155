// Stand-in for the media library's data source over a byte array of a given length, backed by an upstream source.
package com.google.android.gms.internal.ads;

public final class Ue implements Tv {
    public final Yu source;
    public final int length;
    public final Tv upstream;

    public Ue(Yu source, int length, Tv upstream) {
        this.source = source;
        this.length = length;
        this.upstream = upstream;
    }
}
