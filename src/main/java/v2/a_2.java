/*
 * Exposes completion and listener registration on a CompletableFuture through short method names.
 */
package v2;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

// A future completed by hand (j with a value, k with an error) that runs listeners on an executor once done.
public class a_2 extends CompletableFuture<Object> {
    public void j(Object value) {
        complete(value);
    }

    public void k(Throwable error) {
        completeExceptionally(error);
    }

    public void a(Runnable listener, Executor executor) {
        // The listener runs on the executor after either outcome, and runs at once if the future
        // is already done.
        whenComplete((value, error) -> executor.execute(listener));
    }
}
