/*
 * Combines a level-filtered wrapper around android.util.Log with small int-valued adapters chosen
 * by kind. The shared instance from getInstance starts with data 3, so debug, info, warning and
 * error all pass their thresholds and reach Log. Other instances use data as a plain value,
 * returned by a_5 and b or forwarded to target methods in k. Each logging method forwards only the
 * first Throwable of its varargs.
 */
package app.work.core;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.Cc;
import com.google.android.gms.internal.ads.Cw;
import com.google.android.gms.internal.ads.FG;
import com.google.android.gms.internal.ads.GG;
import com.google.android.gms.internal.ads.Ns;
import com.google.android.gms.internal.ads.ln;
import com.google.android.gms.internal.ads.tj;

public final class Logger implements J1.c_2, tj, Ns, Cw, ln {
    public static Logger sInstance;
    public final int kind;

    /**
     * Serves both as the minimum level for logging, compared against Log levels 3 to 6, and as the
     * value returned or forwarded by the adapter methods.
     */
    public int data;

    @Override
    public Object a_5() {
        return Integer.valueOf(this.data);
    }

    @Override
    public int b(Context context, String name) {
        return this.data;
    }

    /**
     * Creates the shared instance on first call with data 3 and kind 0; both the synchronized
     * method and the inner block lock Logger.class, so concurrent first calls create one instance.
     */
    public static synchronized Logger getInstance() {
        Logger logger;
        synchronized (Logger.class) {
            if (sInstance == null) {
                sInstance = new Logger(3, 0);
            }
            logger = sInstance;
        }
        return logger;
    }

    /**
     * data starts at -1 for kind 9 and 0 otherwise; both are below 3, so every level passes.
     */
    public Logger(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                this.data = -1;
                return;
            default:
                return;
        }
    }

    public Logger(int data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    public Logger(Logger other) {
        kind = 8;
        data = other.data;
    }

    public Logger(FG source, int data) {
        kind = 11;
        this.data = data;
    }

    public Logger(FG source, int data, long time) {
        kind = 10;
        this.data = data;
    }

    public Logger(FG source, int data, Cc first, Cc second) {
        kind = 12;
        this.data = data;
    }

    /**
     * Logs when data is at most 3; data 4 would suppress debug yet keep info, warning and error.
     */
    public void debug(String tag, String message, Throwable... throwables) {
        if (this.data <= 3) {
            if (throwables.length >= 1) {
                Log.d(tag, message, throwables[0]);
            } else {
                Log.d(tag, message);
            }
        }
    }

    public void error(String tag, String message, Throwable... throwables) {
        if (this.data <= 6) {
            if (throwables.length >= 1) {
                Log.e(tag, message, throwables[0]);
            } else {
                Log.e(tag, message);
            }
        }
    }

    public void info(String tag, String message, Throwable... throwables) {
        if (this.data <= 4) {
            if (throwables.length >= 1) {
                Log.i(tag, message, throwables[0]);
            } else {
                Log.i(tag, message);
            }
        }
    }

    public void warning(String tag, String message, Throwable... throwables) {
        if (this.data <= 5) {
            if (throwables.length >= 1) {
                Log.w(tag, message, throwables[0]);
            } else {
                Log.w(tag, message);
            }
        }
    }

    /**
     * Prefixes WM- and keeps at most 20 characters of the tag; a 25-character tag yields WM- plus
     * its first 20 characters, 23 in all.
     */
    public static String makeLogTag(String tag) {
        int length = tag.length();
        String scanResult = length >= 20 ? tag.substring(0, 20) : tag;
        return "WM-" + scanResult;
    }

    /**
     * Maps six specific data values to fixed codes and every other value to 0.
     */
    public int getNativeFlags() {
        switch (this.data) {
            case 2:
                return 10;
            case 5:
                return 11;
            case 22:
                return 1073741824;
            case 23:
                return 15;
            case 29:
                return 12;
            case 42:
                return 16;
            default:
                return 0;
        }
    }

    @Override
    public void k(Object target) {
        switch (this.kind) {
            default:
                ((GG) target).k(this.data);
                return;
            case 5:
                ((i1.h) target).p2(this.data);
                return;
            case 6:
                ((i1.h) target).p2(this.data);
                return;
            case 10:
                ((GG) target).m0(this.data);
                return;
            case 11:
                ((GG) target).y(this.data);
                return;
        }
    }

    @Override
    public int h(Context context, String name, boolean flag) {
        return 0;
    }
}
