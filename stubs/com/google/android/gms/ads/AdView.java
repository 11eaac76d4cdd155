// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads banner view). There is no ad network here:
// the view keeps its size and unit id, loads nothing and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Loads an ad for the given request; with no ad network there is nothing to load.
    public void a(Object request) {
    }
}
