// Stand-in for the ads SDK native-ad view delegate: p and n give ad data, o the asset views by key.
package com.google.android.gms.internal.ads;

import android.view.View;

import java.util.Map;

import org.json.JSONObject;

public interface bl extends View.OnClickListener, View.OnTouchListener {
    JSONObject p();

    Map o();

    JSONObject n();
}
