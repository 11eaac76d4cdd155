/*
 * Abstract with only a protected constructor, so elements exist only as subclasses.
 */
package coroutine;

/**
 * An element of an execution context. Its key names the kind of element; nothing looks elements up by it here, so
 * it is not kept.
 */
public abstract class ElementBase {
    protected ElementBase(Object key) {
    }
}
