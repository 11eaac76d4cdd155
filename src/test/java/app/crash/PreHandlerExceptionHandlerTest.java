/*
 * Tests how PreHandlerExceptionHandler fills its _preHandler field at different faked SDK levels.
 * Each test sets SDK_INT through reflection before building the handler, and the @After hook
 * restores the real level so later tests are not affected.
 */
package app.crash;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PreHandlerExceptionHandlerTest {
    /**
     * Read when the test instance is created, before any test overwrites the static field.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void onSdk26AMissingPreHandlerIsLookedUpOnceAndCachedAsNull() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 26);
        PreHandlerExceptionHandler handler = new PreHandlerExceptionHandler();

        // The JVM's Thread has no getUncaughtExceptionPreHandler, so nothing is forwarded.
        handler.handleException(null, new IllegalStateException("boom"));

        // On SDK 26 the reflective lookup finds nothing on the JVM's Thread, and the field is left
        // null instead of being retried.
        assertNull(ReflectionHelpers.getField(handler, "_preHandler"));
    }

    @Test
    public void onSdk28NothingIsLookedUp() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        PreHandlerExceptionHandler handler = new PreHandlerExceptionHandler();

        handler.handleException(null, new IllegalStateException("boom"));

        // On SDK 28 the field holds the handler itself, set without any lookup.
        assertSame(handler, ReflectionHelpers.getField(handler, "_preHandler"));
    }
}
