// Stands in for androidx.work.WorkerParameters: what a worker is created with.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

public final class WorkerParameters {
    public final UUID id;
    public final Data inputData;
    public final WorkerFactory workerFactory;
    public final Executor backgroundExecutor;
    public final Executor taskExecutor;

    public WorkerParameters(UUID id, Data inputData, WorkerFactory workerFactory, Executor backgroundExecutor, Executor taskExecutor) {
        this.id = id;
        this.inputData = inputData;
        this.workerFactory = workerFactory;
        this.backgroundExecutor = backgroundExecutor;
        this.taskExecutor = taskExecutor;
    }
}
