/*
 * Robolectric tests for committing input-method content through CommitContentConnection. Each test
 * builds a fresh view and a recording BaseInputConnection. The connection first offers the content
 * to the view through ContentCommitCallback and falls back to the wrapped connection only when the
 * view does not consume it. The tests cover the platform receive-content path, that fallback, the
 * legacy ContentPayload path below SDK 31, and a permission request that throws.
 */
package R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputContentInfo;

import events.AdEventCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import payload.ContentPayload;
import payload.ContentReceiving;

@RunWith(RobolectricTestRunner.class)
public class CommitContentConnectionTest {
    /**
     * The content and link URIs that every test expects to reach the receiver unchanged.
     */
    private final Uri image = Uri.parse("content://x/a.png");
    private final Uri link = Uri.parse("https://example.com/a");
    private View view;
    /**
     * Records the last InputContentInfo the fallback connection was given; it stays null when the
     * fallback is never used.
     */
    private WrappedConnection wrapped;

    @Before
    public void setUp() {
        view = new View(RuntimeEnvironment.getApplication());
        wrapped = new WrappedConnection(view);
    }

    /**
     * A new PNG content info on each call, so assertSame compares the very object a test passed
     * in.
     */
    private InputContentInfo info() {
        return new InputContentInfo(image, new ClipDescription("a", new String[] {"image/png"}), link);
    }

    /**
     * Each call wraps the same view and fallback, so all connections in a test share one recorded
     * state.
     */
    private CommitContentConnection connection() {
        return new CommitContentConnection(wrapped, new ContentCommitCallback(view));
    }

    @Test
    public void consumedContentIsCommittedWithPermissionAndInfoExtra() {
        ContentInfo[] received = new ContentInfo[1];
        // Returning null from the receiver means it consumed all the content, so nothing should
        // reach the fallback.
        view.setOnReceiveContentListener(new String[] {"image/*"}, (v, payload) -> {
            received[0] = payload;
            return null;
        });
        Bundle extras = new Bundle();
        extras.putString("k", "v");

        InputContentInfo info = info();
        // Flag 1 asks for a read permission grant, and the commit reports true once the view has
        // consumed the payload.
        assertTrue(connection().commitContent(info, 1, extras));

        ContentInfo payload = received[0];
        assertEquals(image, payload.getClip().getItemAt(0).getUri());
        assertEquals("image/png", payload.getClip().getDescription().getMimeType(0));
        // The payload is marked as coming from an input method.
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, payload.getSource());
        assertEquals(link, payload.getLinkUri());
        assertEquals("v", payload.getExtras().getString("k"));
        // The original InputContentInfo travels in the payload extras under the androidx key, next
        // to the caller's own entries.
        assertSame(info, payload.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        // The caller's bundle is copied, not changed.
        assertFalse(extras.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        // Consumed content never reaches the fallback connection.
        assertNull(wrapped.info);
    }

    @Test
    public void unconsumedContentGoesToWrappedConnection() {
        InputContentInfo info = info();
        // With no receiver on the view the payload is not consumed, so the result is the
        // fallback's own true and the fallback sees the identical info object.
        assertTrue(connection().commitContent(info, 0, null));
        assertSame(info, wrapped.info);
    }

    @Test
    public void belowSdk31TheLegacyPayloadGoesToTheViewsReceiver() {
        int sdk = Build.VERSION.SDK_INT;
        // Faking SDK 30 selects the legacy route that reads the receiver from the view tag, and
        // the finally block restores the real level for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            ContentPayload[] received = new ContentPayload[1];
            // Below SDK 31 the receiver is taken from the view's tag instead of
            // setOnReceiveContentListener.
            view.setTag((ContentReceiving) (v, payload) -> {
                received[0] = payload;
                return null;
            });
            Bundle extras = new Bundle();

            assertTrue(connection().commitContent(info(), 0, extras));

            assertEquals(image, received[0].clip.getItemAt(0).getUri());
            // 2 is the value of ContentInfo.SOURCE_INPUT_METHOD, which the first test checks by
            // name.
            assertEquals(2, received[0].source);
            assertEquals(link, received[0].linkUri);
            // Without the grant flag the caller's bundle is passed on as it is.
            assertSame(extras, received[0].extras);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void failedPermissionRequestRejectsTheCommit() {
        // A source whose permission request throws SecurityException, which the callback must turn
        // into a false result instead of passing on.
        ContentInfoSource denied = new ContentInfoSource() {
            @Override public void requestPermission() { throw new SecurityException("no grant"); }
            @Override public Object unwrap() { return null; }
            @Override public Uri getContentUri() { return image; }
            @Override public ClipDescription getDescription() { return null; }
            @Override public Uri getLinkUri() { return null; }
        };
        ContentCommitCallback callback = new ContentCommitCallback(view);
        // Flag 1 makes the callback request permission, so the thrown SecurityException is what
        // makes the commit fail; the caller sees false rather than an exception.
        assertFalse(callback.commitContentInternal(new AdEventCallback(denied, 15), 1, null));
    }

    /**
     * Fallback connection that records the info it is given and always reports success.
     */
    private static final class WrappedConnection extends BaseInputConnection {
        InputContentInfo info;

        WrappedConnection(View view) {
            super(view, false);
        }

        @Override
        public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
            info = inputContentInfo;
            return true;
        }
    }
}
