package B1;

// Sign-in step of a connection: p hears when the connection fails (DispatchRunnable 3 reports sign-in required).
public class x_2 {
    public final Listener p;

    public x_2(Listener listener) {
        this.p = listener;
    }

    public interface Listener {
        void b(z1.b_2 result);
    }
}
