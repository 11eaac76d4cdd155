package k1;

import android.util.Log;

// Ad logging under the "Ads" tag.
public final class g_2 {
    public static void j(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void k(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
