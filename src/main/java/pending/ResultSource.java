/*
 * Owns one PendingResult created with it; the first setResult or setException completes it, and
 * later calls leave it unchanged.
 */
package pending;

// Completes the PendingResult it owns, once, with a value or an error.
public final class ResultSource {
    public final PendingResult result = new PendingResult();

    public void setResult(Object value) {
        result.complete(value);
    }

    public void setException(Exception error) {
        result.completeExceptionally(error);
    }
}
