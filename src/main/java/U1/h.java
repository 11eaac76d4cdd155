/*
 * Holds one Canceller field, whose single method f takes no arguments.
 */
package U1;

// A running load task; m cancels it.
public class h {
    public Canceller m;

    public interface Canceller {
        void f();
    }
}
