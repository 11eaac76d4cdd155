// Stand-in for androidx.work.WorkerParameters: what a worker is created with.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Public mutable fields here, where the library exposes getters instead.
 */
public final class WorkerParameters {
    public UUID id;
    public Data inputData;
    public WorkerFactory workerFactory;
    public Executor backgroundExecutor;
    public Executor taskExecutor;
}
