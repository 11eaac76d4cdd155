// Stand-in for the media library's extractor type.
package com.google.android.gms.internal.ads;

public interface F_2 {
}
