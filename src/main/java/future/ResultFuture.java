/*
 * Gives CompletableFuture set and setException names; each completes the future only if it is
 * still pending and returns whether this call completed it.
 */
package future;

import java.util.concurrent.CompletableFuture;

// The outcome of a work operation: completed with its success state or failed with the cause.
public final class ResultFuture extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
