/*
 * A lazily created singleton around a Handler on the main Looper.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

// Runs posted work on the main thread.
public final class MainExecutor {
    private static MainExecutor instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * synchronized so two threads cannot both create an instance.
     */
    public static synchronized MainExecutor getInstance() {
        if (instance == null) {
            instance = new MainExecutor();
        }
        return instance;
    }

    public void post(Runnable runnable) {
        // Always enqueued, so even a call from the main thread runs later, not inline.
        handler.post(runnable);
    }
}
