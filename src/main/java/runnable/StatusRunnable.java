/*
 * Wraps a code and a callback so that running it reports the code through onFailed, letting the
 * report be posted to run later.
 */
package runnable;

import callback.AdEventCallback;

// Reports a failure code to a font-request callback.
public final class StatusRunnable implements Runnable {
    private final int code;
    private final AdEventCallback callback;

    public StatusRunnable(int code, int kind, AdEventCallback callback) {
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailed(code);
    }
}
