package app.work.core;

// The work failed and is not retried.
public final class FailureResult extends WorkResult {
}
