// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads banner size in dp). No ad is ever loaded here,
// so the size is not kept.
package com.google.android.gms.ads;

public final class AdSize {
    public AdSize(int width, int height) {
    }
}
