// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads banner view). There is no ad network here:
// the view loads nothing and shows nothing, so it keeps neither its size nor its unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The library's AdView extends BaseAdView, a ViewGroup, not FrameLayout.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    // Loads an ad for the given request; with no ad network there is nothing to load.
    public void a(Object request) {
    }
}
