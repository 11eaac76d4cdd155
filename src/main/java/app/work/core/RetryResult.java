package app.work.core;

// The work should run again later.
public final class RetryResult extends WorkResult {
}
