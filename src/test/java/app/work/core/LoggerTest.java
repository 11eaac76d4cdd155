/*
 * Tests Logger. An instance writes to android.util.Log under the caller's tag only at or above its
 * minimum priority, and there is also a shared instance, a tag builder and numeric helpers tied to
 * constructor arguments. Messages are read back through Robolectric's ShadowLog as "priority:text"
 * strings using Log's numeric levels.
 */
package app.work.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.internal.ads.FG;
import com.google.android.gms.internal.ads.GG;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // The type is the Log priority number, for example 5 for WARN and 6 for ERROR, so
            // "5:w" is a warning with text w.
            messages.add(item.type + ":" + item.msg);
        }
        return messages;
    }

    @Test
    public void dropsMessagesBelowTheLevel() {
        // Minimum level 5 drops debug (3) and info (4) and keeps warning and error. The throwable
        // passed with the warning stays on that log entry.
        Logger logger = new Logger(5, 0);
        IllegalStateException error = new IllegalStateException("x");

        logger.debug("T", "d");
        logger.info("T", "i");
        logger.warning("T", "w", error);
        logger.error("T", "e");

        assertEquals(List.of("5:w", "6:e"), messages("T"));
        assertSame(error, ShadowLog.getLogsForTag("T").get(0).throwable);
    }

    @Test
    public void sharedInstanceLogsDebug() {
        // getInstance returns one object on every call, and that object logs at debug level 3.
        assertSame(Logger.getInstance(), Logger.getInstance());

        Logger.getInstance().debug("S", "d");

        assertEquals(List.of("3:d"), messages("S"));
    }

    @Test
    public void makeLogTagKeepsTwentyCharacters() {
        // The name is cut to 20 characters and prefixed with "WM-": "ConstraintTrackingWorker" (24
        // characters) becomes "ConstraintTrackingWo", while a shorter name stays whole.
        assertEquals("WM-ConstraintTrackingWo", Logger.makeLogTag("ConstraintTrackingWorker"));
        assertEquals("WM-Short", Logger.makeLogTag("Short"));
    }

    @Test
    public void nativeFlagsFollowTheObjectType() {
        // The flags follow the first constructor argument: 29 yields 12 and 7 yields 0.
        assertEquals(12, new Logger(29, 0).getNativeFlags());
        assertEquals(0, new Logger(7, 0).getNativeFlags());
    }

    @Test
    public void kCallsTheConsumerMethodOfItsKind() {
        List<String> calls = new ArrayList<>();
        GG consumer = new GG() {
            @Override public void k(int value) { calls.add("k" + value); }
            @Override public void m0(int value) { calls.add("m0" + value); }
            @Override public void y(int value) { calls.add("y" + value); }
        };
        FG source = new FG();

        // Each constructor shape picks a consumer method and passes its first number. (3, 0) calls
        // k; a source with a long calls m0; a source with an int calls y; (6, 5) with an i1.h
        // consumer records "p2" plus 6.
        new Logger(3, 0).k(consumer);
        new Logger(source, 4, 0L).k(consumer);
        new Logger(source, 5).k(consumer);
        new Logger(6, 5).k((i1.h) value -> calls.add("p2" + value));

        assertEquals(List.of("k3", "m04", "y5", "p26"), calls);
    }
}
