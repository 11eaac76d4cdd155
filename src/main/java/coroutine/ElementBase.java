package coroutine;

/**
 * An element of an execution context, found there by its key.
 */
public abstract class ElementBase {
    public final Object key;

    protected ElementBase(Object key) {
        this.key = key;
    }
}
