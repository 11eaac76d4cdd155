/*
 * Static helpers that forward to android.util.Log at info, warning and error level, all under one
 * fixed tag.
 */
package log;

import android.util.Log;

// Log lines of the ads code, under the tag "Ads".
public final class Logger {
    private static final String TAG = "Ads";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
