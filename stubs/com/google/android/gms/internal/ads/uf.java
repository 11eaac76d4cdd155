// Stand-in for the ads SDK native-ad view interface.
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

import org.json.JSONObject;

public interface uf {
    JSONObject d_3();

    void p(MotionEvent event);

    void h();

    JSONObject a_6();
}
