/*
 * Exception handler that acts only on API 26 and 27. There it looks up Thread's static
 * getUncaughtExceptionPreHandler by reflection and passes the exception to the handler that method
 * returns. The lookup runs at most once per instance, and its outcome, a method or null, is cached
 * in _preHandler.
 */
package app.crash;

import coroutine.ElementBase;
import coroutine.ExceptionHandler;
import coroutine.ExecutionContext;

import keys.ElementKeys;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends ElementBase implements ExceptionHandler {

    // Holds "this" until the reflective lookup has run, then the looked-up method or null.
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(ElementKeys.EXCEPTION_HANDLER);
    }

    public void handleException(ExecutionContext thread, Throwable th) throws IllegalAccessException, InvocationTargetException {
        int sdkInt = Build.VERSION.SDK_INT;
        // Any other level returns at once; for example, 25 fails the first test and 28 meets the
        // second.
        if (26 > sdkInt || sdkInt >= 28) {
            return;
        }
        Object cached = this._preHandler;
        Method method;
        if (cached != this) {
            method = (Method) cached;
        } else {
            try {
                method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                // A method that is not both public and static is discarded, because it is invoked
                // with a null receiver.
                if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                    method = null;
                }
            } catch (Throwable unused) {
                method = null;
            }
            // Null is cached too, so a failed lookup is not retried on later exceptions.
            this._preHandler = method;
        }
        Thread.UncaughtExceptionHandler preHandler = null;
        Object invoked = method != null ? method.invoke(null, null) : null;
        // A null result, or an object that is not a handler, leaves preHandler null, and the
        // exception is not forwarded.
        if (invoked instanceof Thread.UncaughtExceptionHandler) {
            preHandler = (Thread.UncaughtExceptionHandler) invoked;
        }
        if (preHandler != null) {
            preHandler.uncaughtException(Thread.currentThread(), th);
        }
    }
}
