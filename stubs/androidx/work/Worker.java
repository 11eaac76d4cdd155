// Stand-in for androidx.work.Worker: runs doWork() on the background executor (DispatchRunnable 0) and reports through o.
package androidx.work;

import android.content.Context;

import app.work.core.DispatchRunnable;
import app.work.core.WorkResult;

public abstract class Worker extends ListenableWorker {
    public final v2.a_2 o = new v2.a_2();

    public Worker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public abstract WorkResult doWork();

    @Override
    public v2.a_2 startWork() {
        getBackgroundExecutor().execute(new DispatchRunnable(this, 0));
        return o;
    }
}
