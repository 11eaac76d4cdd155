package app.work.core;

// Outcome of a unit of work.
public abstract class WorkResult {
}
