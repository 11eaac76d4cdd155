package L0;

// Work state with a kind number; Success, InProgress and Failure are its kinds.
public abstract class g_2 extends state.State {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }
}
