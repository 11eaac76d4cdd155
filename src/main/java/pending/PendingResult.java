package pending;

import java.util.concurrent.CompletableFuture;

// The result of a background request, completed through its ResultSource.
public final class PendingResult extends CompletableFuture<Object> {
}
