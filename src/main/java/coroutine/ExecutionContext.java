package coroutine;

/**
 * The context an exception was thrown in.
 */
public interface ExecutionContext {
}
