package U1;

// A running load task; m cancels it.
public class h {
    public final Canceller m;

    public h(Canceller canceller) {
        this.m = canceller;
    }

    public interface Canceller {
        void f();
    }
}
