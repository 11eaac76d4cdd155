/*
 * A single no-argument method that performs the work when called.
 */
package tasks;

/**
 * A unit of work run on demand.
 */
public interface Task {
    void execute();
}
