/*
 * Pairs a lock object with the reference to the current task.
 */
package U1;

// A load in progress: m is its running task, read and replaced under lock l.
public class i {
    public final Object l = new Object();
    public h m;
}
