/*
 * NULL_VALUE is one shared object, so checks for it compare by reference.
 */
package flow;

/**
 * Base of state holders. NULL_VALUE stands for a null state.
 */
public abstract class StateBase {
    public static final Object NULL_VALUE = new Object();
}
