package Z;

import java.util.ArrayList;

// Fragment operations waiting to run.
public class I_2 {
    public final ArrayList<Runnable> pending = new ArrayList<>();

    // Runs the pending operations in order, also those they add; true if any ran.
    public boolean x(boolean allowStateLoss) {
        boolean ran = false;
        while (!pending.isEmpty()) {
            pending.remove(0).run();
            ran = true;
        }
        return ran;
    }
}
