// Stand-in for the media library's data source.
package com.google.android.gms.internal.ads;

public interface Tv {
}
