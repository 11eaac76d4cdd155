/*
 * handleException may throw two reflection exceptions, which callers must catch or declare.
 */
package coroutine;

import java.lang.reflect.InvocationTargetException;

/**
 * Handles an exception that nothing else caught.
 */
public interface ExceptionHandler {
    void handleException(ExecutionContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException;
}
