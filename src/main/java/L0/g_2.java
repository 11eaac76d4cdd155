/*
 * An abstract base for work states whose constructor discards its kind argument.
 */
package L0;

// Work state; Success, InProgress and Failure are its kinds. Each passes 0 as its kind number, which is not kept.
public abstract class g_2 extends state.State {
    public g_2(int kind) {
    }
}
