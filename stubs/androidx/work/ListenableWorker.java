// Stand-in for androidx.work.ListenableWorker: a unit of work whose startWork() gives a future result.
package androidx.work;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.Executor;

public abstract class ListenableWorker {
    private final Context context;
    private final WorkerParameters params;

    /**
     * Unlike the library, nulls are not rejected here, so they fail later in a getter.
     */
    public ListenableWorker(Context context, WorkerParameters params) {
        this.context = context;
        this.params = params;
    }

    public final Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public final UUID getId() {
        return params.id;
    }

    public final Data getInputData() {
        return params.inputData;
    }

    public WorkerFactory getWorkerFactory() {
        return params.workerFactory;
    }

    public Executor getTaskExecutor() {
        return params.taskExecutor;
    }

    public Executor getBackgroundExecutor() {
        return params.backgroundExecutor;
    }

    public abstract v2.a_2 startWork();
}
