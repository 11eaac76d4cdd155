/*
 * A queue of runnables, drained in first-in, first-out order.
 */
package Z;

import java.util.ArrayList;

// Fragment operations waiting to run.
public class I_2 {
    public final ArrayList<Runnable> pending = new ArrayList<>();

    // Runs the pending operations in order, also those they add.
    public void x(boolean allowStateLoss) {
        while (!pending.isEmpty()) {
            // Each operation is removed before it runs, so it can enqueue more, and this same loop
            // then runs those as well.
            pending.remove(0).run();
        }
    }
}
