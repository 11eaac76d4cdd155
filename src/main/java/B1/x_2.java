/*
 * Holds the listener p, whose b method receives a connection result.
 */
package B1;

// Sign-in step of a connection: p hears when the connection fails (DispatchRunnable 3 reports sign-in required).
public class x_2 {
    public Listener p;

    public interface Listener {
        void b(z1.b_2 result);
    }
}
