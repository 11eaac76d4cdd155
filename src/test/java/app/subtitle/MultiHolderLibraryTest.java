/*
 * Exercises MultiHolder, whose behavior is chosen by an int kind or by the shape of its
 * constructor, in each of its roles other than the map generator: WebVTT parsing, work-operation
 * results, app set ID storage, SQLite preferences and work tags, fragment callbacks, emoji spans,
 * and several small ad-library holders. Each section builds a MultiHolder the way that role needs
 * and checks only results it can observe. Robolectric supplies the application context, the main
 * looper and the captured log.
 */
package app.subtitle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.x_2;

import app.work.core.DispatchRunnable;
import app.work.core.Failure;
import app.work.core.Success;

import bounds.Limit;
import callback.AdEventCallback;
import client.ServiceClient;
import db.Database;
import emoji.GlyphInfo;
import emoji.GlyphSpan;
import fragment.FragmentController;
import fragment.FragmentHost;
import fragment.FragmentNode;
import fragment.FragmentOperation;
import future.ResultFuture;
import mediation.MediationAdapter;
import result.LoadResult;
import storage.Entry;

import com.google.android.gms.internal.ads.A2_2;
import com.google.android.gms.internal.ads.Ah;
import com.google.android.gms.internal.ads.Ax;
import com.google.android.gms.internal.ads.C_2;
import com.google.android.gms.internal.ads.Cp;
import com.google.android.gms.internal.ads.F_2;
import com.google.android.gms.internal.ads.Ft;
import com.google.android.gms.internal.ads.Gh;
import com.google.android.gms.internal.ads.Ky;
import com.google.android.gms.internal.ads.O9;
import com.google.android.gms.internal.ads.Pv;
import com.google.android.gms.internal.ads.Qk;
import com.google.android.gms.internal.ads.Tv;
import com.google.android.gms.internal.ads.Ue;
import com.google.android.gms.internal.ads.Va;
import com.google.android.gms.internal.ads.Wd;
import com.google.android.gms.internal.ads.Xd;
import com.google.android.gms.internal.ads.Yd;
import com.google.android.gms.internal.ads.Zk;
import com.google.android.gms.internal.ads.bl;
import com.google.android.gms.internal.ads.ff;
import com.google.android.gms.internal.ads.o6;
import com.google.android.gms.internal.ads.z2_2;
import com.google.android.gms.internal.ads.z9;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// MultiHolder's purposes other than the map generator, each through its entry point.
@RunWith(RobolectricTestRunner.class)
public class MultiHolderLibraryTest {
    /**
     * One day in milliseconds, used to back-date the app set ID's last-used time.
     */
    private static final long DAY = 86_400_000L;
    private final Context context = RuntimeEnvironment.getApplication();

    // --- WebVTT (kind 15) ---

    private static Ft parse(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        // A one-slot array lets the lambda hand the result out; it stays null if the callback
        // never fires.
        Ft[] out = new Ft[1];
        // Kind 15 selects WebVTT parsing; e takes the start offset, the length, an output callback
        // and the bytes, and the callback keeps the parsed subtitle.
        new MultiHolder(15).e(0, data.length, subtitle -> out[0] = subtitle, data);
        return out[0];
    }

    @Test
    public void webVttGivesCuesWithIdsAndCssRules() {
        // The input opens with a byte-order mark, has a STYLE block and a NOTE block, then two
        // cues, the second with an id, a setting and two text lines.
        Ft subtitle = parse("\uFEFFWEBVTT\n\nSTYLE\n::cue(.red) { color: red; font-size: 12px }\n::cue(#id2.big) { font-weight: bold }\n\n"
                + "NOTE c\n\n00:00.000 --> 00:01.000\nHello\n\nid2\n00:01.000 --> 00:02.500 align:start\nWorld\nline2\n");
        A2_2 first = (A2_2) subtitle.a.get(0);
        A2_2 second = (A2_2) subtitle.a.get(1);
        assertEquals(2, subtitle.a.size());
        // A cue without an id has a null id, and times are in microseconds, so 00:01.000 becomes
        // 1_000_000.
        assertEquals(Arrays.asList(null, 0L, 1_000_000L, "Hello"), Arrays.asList(first.id, first.startUs, first.endUs, first.text));
        // Multi-line cue text keeps its newline, and 2.5 seconds becomes 2_500_000 microseconds.
        assertEquals(Arrays.asList("id2", 1_000_000L, 2_500_000L, "World\nline2"), Arrays.asList(second.id, second.startUs, second.endUs, second.text));
        // The first cue's styles list holds both STYLE rules, including the one whose selector
        // names id2.
        z2_2 red = (z2_2) first.styles.get(0);
        z2_2 big = (z2_2) first.styles.get(1);
        assertEquals(2, first.styles.size());
        assertEquals(Set.of("red"), red.c);
        // CSS red becomes the opaque ARGB value 0xFFFF0000, and font-size: 12px becomes the float
        // 12.
        assertEquals(Arrays.asList(0xFFFF0000, true, 1, 12f), Arrays.asList(red.f, red.g, red.m, red.n));
        // A selector such as #id2.big splits into the id id2 and the class big.
        assertEquals(Arrays.asList("id2", Set.of("big"), 1), Arrays.asList(big.a, big.c, big.k));
    }

    @Test
    public void webVttRejectsBadHeader() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> parse("NOPE\n"));
        // The bad header is reported as a wrapped exception, so the message is read from the
        // cause.
        assertEquals("Expected WEBVTT. Got NOPE", e.getCause().getMessage());
    }

    @Test
    public void webVttRejectsStyleBlockAfterCue() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> parse("WEBVTT\n\n00:00.000 --> 00:01.000\nHi\n\nSTYLE\n::cue { color: red }\n"));
        // A STYLE block after a cue is reported directly, without a wrapping cause.
        assertEquals("A style block was found after the first cue.", e.getMessage());
    }

    // --- work-operation state (default kinds, DispatchRunnable 20) ---

    @Test
    public void successIsPostedToLiveDataAndCompletesFuture() throws Exception {
        // Kind 0 builds a work operation whose primary field holds an x_2 with a value and whose
        // secondary field holds a ResultFuture.
        MultiHolder operation = new MultiHolder(0);
        ResultFuture future = (ResultFuture) operation.secondary;
        // The initial state is posted to the main looper, so it is read only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("IN_PROGRESS", String.valueOf(((x_2) operation.primary).value));
        assertFalse(future.isDone());
        // A Success delegate posts SUCCESS and completes the future with the same state.
        operation.setDelegate(new Success());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SUCCESS", String.valueOf(((x_2) operation.primary).value));
        assertEquals("SUCCESS", String.valueOf(future.get()));
    }

    @Test
    public void failureIsPostedAndFailsFuture() {
        MultiHolder operation = new MultiHolder(0);
        // A Failure keeps its cause: the state string includes the message, and the future fails
        // with that exception.
        operation.setDelegate(new Failure(new IOException("disk full")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FAILURE (disk full)", String.valueOf(((x_2) operation.primary).value));
        ExecutionException e = assertThrows(ExecutionException.class, ((ResultFuture) operation.secondary)::get);
        assertEquals("disk full", e.getCause().getMessage());
    }

    // --- app set ID (getInfo, DispatchRunnable 5) ---

    @Test
    public void getInfoCreatesKeepsAndTouchesId() throws Exception {
        // The context constructor with kind 0 gives the app set ID client, and each wait on
        // getInfo is capped at five seconds.
        MultiHolder client = new MultiHolder(context, 0);
        String id = (String) client.getInfo().get(5, TimeUnit.SECONDS);
        SharedPreferences preferences = MultiHolder.getPreferences(context);
        // UUID.fromString throws if the new ID is not a UUID, which fails the test.
        UUID.fromString(id);
        assertEquals(id, preferences.getString("app_set_id", null));
        // Each getInfo stamps the last-used time, so it must fall within the last minute.
        assertTrue(System.currentTimeMillis() - preferences.getLong("app_set_id_last_used_time", 0) < 60_000);
        // A second call returns the stored ID instead of creating another.
        assertEquals(id, client.getInfo().get(5, TimeUnit.SECONDS));
    }

    @Test
    public void dailyTaskRemovesIdAfterLifetime() throws Exception {
        SharedPreferences preferences = MultiHolder.getPreferences(context);
        // 391 days without use exceeds the ID's lifetime, so the daily task must remove both keys.
        preferences.edit().putString("app_set_id", "x").putLong("app_set_id_last_used_time", System.currentTimeMillis() - 391 * DAY).commit();
        new MultiHolder(context, 0);
        // The task runs asynchronously, so the loop polls up to 500 times 10 ms, about five
        // seconds, until the timestamp disappears.
        for (int i = 0; i < 500 && preferences.contains("app_set_id_last_used_time"); i++) {
            Thread.sleep(10);
        }
        assertFalse(preferences.contains("app_set_id"));
        assertFalse(preferences.contains("app_set_id_last_used_time"));
    }

    @Test
    public void dailyTaskKeepsIdWithinLifetime() {
        SharedPreferences preferences = MultiHolder.getPreferences(context);
        preferences.edit().putString("app_set_id", "x").putLong("app_set_id_last_used_time", System.currentTimeMillis() - 10 * DAY).commit();
        // Running DispatchRunnable with code 5 executes the daily task on the test thread, so no
        // polling is needed, and a 10-day-old ID must survive.
        new DispatchRunnable(new MultiHolder(context, 16), 5).run();
        assertEquals("x", preferences.getString("app_set_id", null));
    }

    // --- preferences and work tags (SQLite) ---

    private static Database database() {
        // An in-memory database, from the null path, with only the two tables the preference and
        // work-tag queries use.
        SQLiteDatabase sqlite = SQLiteDatabase.create(null);
        sqlite.execSQL("CREATE TABLE Preference (`key` TEXT NOT NULL PRIMARY KEY, long_value INTEGER)");
        sqlite.execSQL("CREATE TABLE WorkTag (tag TEXT NOT NULL, work_spec_id TEXT NOT NULL, PRIMARY KEY(tag, work_spec_id))");
        Database database = new Database();
        // The Database wrapper is given the raw SQLite handle directly through its field.
        database.sqlite = sqlite;
        return database;
    }

    private static Entry entry(String key, Object value) {
        Entry entry = new Entry();
        entry.key = key;
        entry.value = value;
        return entry;
    }

    /**
     * Runs the work on one background thread and waits for it, because queries on the main thread
     * are refused.
     */
    private static <T> T offMainThread(Callable<T> work) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void preferenceIsStoredAndRead() throws Exception {
        // Kind 1 with a Database gives the preference store.
        MultiHolder preferences = new MultiHolder(database(), 1);
        List<Long> values = offMainThread(() -> {
            preferences.insertPreference(entry("k", 1234L));
            // A null value is stored and reads back as null, the same as a missing key.
            preferences.insertPreference(entry("n", null));
            return Arrays.asList(preferences.getLongValue("k"), preferences.getLongValue("n"), preferences.getLongValue("missing"));
        });
        assertEquals(Arrays.asList(1234L, null, null), values);
    }

    @Test
    public void queryOnMainThreadIsRefused() {
        // Robolectric tests run on the main thread, so this query throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new MultiHolder(database(), 1).getLongValue("k"));
    }

    @Test
    public void workTagsAreDistinctPerId() throws Exception {
        Database db = database();
        // Kind 6 reuses insertPreference to add tag rows: the entry key is the tag and the value
        // is the work spec id.
        MultiHolder tags = new MultiHolder(db, 6);
        List<List> found = offMainThread(() -> {
            tags.insertPreference(entry("a", "w1"));
            tags.insertPreference(entry("b", "w1"));
            // Inserting the same tag and id again adds no second row, so w1 still has two tags.
            tags.insertPreference(entry("a", "w1"));
            tags.insertPreference(entry("c", "w2"));
            // A null id matches no rows and yields an empty list.
            return Arrays.asList(tags.getWorkTags("w1"), tags.getWorkTags(null));
        });
        // Row order is not guaranteed, so the list is sorted before comparing.
        Collections.sort(found.get(0));
        assertEquals(Arrays.asList(Arrays.asList("a", "b"), Collections.emptyList()), found);
    }

    // --- fragment lifecycle and animator cancel ---

    @Test
    public void dispatchClimbsToParentManager() {
        FragmentHost host = new FragmentHost();
        host.context = context;
        FragmentController top = new FragmentController();
        top.host = host;
        FragmentController child = new FragmentController();
        child.host = host;
        child.parent = new FragmentNode();
        // The child's parent node points at top, so the child's dispatches also reach top's
        // callbacks.
        child.parent.parentManager = top;
        // With top's callback list empty, the climb completes without error.
        child.lifecycleCallbacks.dispatchCreate(false);
        ((CopyOnWriteArrayList) top.lifecycleCallbacks.primary).add(new Object());
        // The NullPointerException appears only after a bare Object was added to top's list, which
        // shows the child's dispatch reaches top.
        assertThrows(NullPointerException.class, () -> child.lifecycleCallbacks.dispatchCreate(false));
    }

    @Test
    public void cancelEndsRunningAnimator() {
        // A one-second animator is started so onCancel has a running animation to end.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.start();
        FragmentOperation operation = new FragmentOperation();
        operation.fragment = "f";
        operation.finalState = "VISIBLE";
        // onCancel ends the animator rather than stopping it in place, so it jumps to its final
        // value 1.
        new MultiHolder(animator, 0, operation).onCancel();
        assertFalse(animator.isStarted());
        assertEquals(1f, animator.getAnimatedValue());
    }

    // --- emoji ---

    @Test
    public void handleMarksEmojiOnce() {
        // Kind 0 with null arguments gives an emoji span builder.
        MultiHolder spans = new MultiHolder(null, 0, null);
        // The heart at 2..3 is marked; GlyphInfo(0) gets a span, while GlyphInfo(4) in the next
        // test does not.
        assertTrue(spans.handle("I \u2764 u", 2, 3, new GlyphInfo(0)));
        Spannable result = (Spannable) spans.getResult();
        GlyphSpan[] found = result.getSpans(0, result.length(), GlyphSpan.class);
        assertEquals(1, found.length);
        // Exactly one GlyphSpan, covering only the emoji.
        assertEquals(Arrays.asList(2, 3), Arrays.asList(result.getSpanStart(found[0]), result.getSpanEnd(found[0])));
    }

    @Test
    public void handleLeavesSystemRenderedEmoji() {
        MultiHolder spans = new MultiHolder(null, 0, null);
        assertTrue(spans.handle("I \u2764 u", 2, 3, new GlyphInfo(4)));
        // When no span is added, getResult is null rather than the plain text.
        assertNull(spans.getResult());
    }

    @Test
    public void editTextMarksTypedEmoji() {
        EditText editText = new EditText(context);
        // The constructor hooks the EditText, so text set afterwards is scanned and emoji get
        // spans.
        new MultiHolder(editText);
        editText.setText("I \u2764 u");
        Editable text = editText.getText();
        GlyphSpan[] found = text.getSpans(0, text.length(), GlyphSpan.class);
        assertEquals(1, found.length);
        assertEquals(2, text.getSpanStart(found[0]));
    }

    // --- small holders ---

    public static final class Found implements F_2 {
        /**
         * Found's int constructor is the one the loader calls through reflection.
         */
        public final int value;

        public Found(int value) {
            this.value = value;
        }
    }

    @Test
    public void extractorLoaderBuildsOrDisablesItself() throws Exception {
        // C_2 supplies the constructor to call; here it returns Found(int).
        C_2 present = () -> Found.class.getConstructor(int.class);
        assertEquals(5, ((Found) new MultiHolder(present).newExtractor(5)).value);
        int[] asked = {0};
        // A supplier that counts its calls and fails as if the class were absent.
        C_2 absent = () -> {
            asked[0]++;
            throw new ClassNotFoundException("gone");
        };
        MultiHolder loader = new MultiHolder(absent);
        assertNull(loader.newExtractor(5));
        assertNull(loader.newExtractor(5));
        // After the first ClassNotFoundException the loader returns null without asking again, so
        // the supplier runs once for two calls.
        assertEquals(1, asked[0]);
    }

    @Test
    public void volleyCacheDirIsKept() {
        // The context constructor with kind 16 gives the cache-directory holder, and a_5 resolves
        // the volley folder under the app's cache dir.
        MultiHolder cache = new MultiHolder(context, 16);
        File dir = cache.a_5();
        assertEquals(new File(context.getCacheDir(), "volley"), dir);
        // Later calls return the same File object, so the folder is resolved once.
        assertSame(dir, cache.a_5());
    }

    @Test
    public void byteArraySourceWrapsUpstream() {
        Tv upstream = new Tv() { };
        byte[] bytes = {1, 2, 3};
        // The Pv lambda provides the upstream Tv, and kind 0 with a byte array builds a Ue source
        // whose length is the array's length.
        Ue source = (Ue) new MultiHolder((Pv) () -> upstream, 0, bytes).a_4();
        assertEquals(3, source.length);
        assertSame(upstream, source.upstream);
        assertArrayEquals(bytes, source.source.data);
    }

    @Test
    public void fontResultIsPostedToCallback() {
        List<Object> got = new ArrayList<>();
        AdEventCallback callback = new AdEventCallback() {
            @Override
            public void onRetrieved(Object value) {
                got.add(value);
            }

            @Override
            public void onFailed(int code) {
                got.add(code);
            }
        };
        // Results are posted to the main-looper handler instead of being delivered on the calling
        // thread.
        MultiHolder post = new MultiHolder(callback, 0, new Handler(Looper.getMainLooper()));
        LoadResult loaded = new LoadResult();
        loaded.value = Typeface.DEFAULT;
        LoadResult failed = new LoadResult();
        // A LoadResult with a code and no value is reported through onFailed.
        failed.code = -3;
        post.postResult(loaded);
        post.postResult(failed);
        // Nothing arrives until the looper runs.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Posting order is kept: the typeface first, then the failure code.
        assertEquals(Arrays.asList(Typeface.DEFAULT, -3), got);
    }

    /**
     * A ServiceClient whose service field is set directly to the given o6.
     */
    private static ServiceClient serviceClient(o6 service) {
        ServiceClient client = new ServiceClient();
        client.service = service;
        return client;
    }

    @Test
    public void connectionCallbacksSettleFuture() throws Exception {
        O9 answer = new O9() { };
        Wd connected = new Wd();
        // onConnected asks the service for an O9 and completes the future with it.
        new MultiHolder(connected, 0, serviceClient(() -> answer)).onConnected();
        assertSame(answer, connected.get());
        Wd dead = new Wd();
        // A DeadObjectException from the service completes the future exceptionally instead of
        // escaping onConnected.
        new MultiHolder(dead, 0, serviceClient(() -> {
            throw new DeadObjectException();
        })).onConnected();
        assertTrue(dead.isCompletedExceptionally());
        Wd suspended = new Wd();
        // onConnectionSuspended fails the future with a message naming the cause code.
        new MultiHolder(suspended, 0, null).onConnectionSuspended(2);
        assertEquals("onConnectionSuspended: 2", assertThrows(ExecutionException.class, suspended::get).getCause().getMessage());
    }

    /**
     * An empty adapter whose canonical class name begins the log line.
     */
    public static final class Adapter implements MediationAdapter {
    }

    @Test
    public void mediationFailureIsLoggedAndReported() {
        List<String> calls = new ArrayList<>();
        Va callback = new Va() {
            @Override
            public void Q0(Cp error) {
                calls.add("Q0 " + error.b);
            }

            @Override
            public void P1(String message, int code) {
                calls.add("P1 " + message + " " + code);
            }

            @Override
            public void x(int code) {
                calls.add("x " + code);
            }
        };
        Cp error = new Cp();
        error.b = 3;
        error.c = "No fill.";
        error.d = "test";
        // onFailure calls the callback's Q0, P1 and x in that order, each with code 3, and logs
        // under the Ads tag.
        new MultiHolder(callback, 0, new Adapter()).onFailure(error);
        assertEquals(Arrays.asList("Q0 3", "P1 No fill. 3", "x 3"), calls);
        // The log text has no space after the class name and shows a double period, because the
        // message itself ends in one.
        assertEquals(Adapter.class.getCanonicalName() + "failed to load mediation ad: ErrorCode = 3. ErrorMessage = No fill.. ErrorDomain = test",
                ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void nativeAdViewClicksWhenAssetViewIsPresent() {
        int[] clicks = {0};
        View asset = new View(context);
        bl delegate = new bl() {
            @Override
            public JSONObject p() {
                return null;
            }

            @Override
            public Map o() {
                // The delegate maps key 3010 to an existing asset view.
                return Map.of("3010", asset);
            }

            @Override
            public JSONObject n() {
                return null;
            }

            @Override
            public void onClick(View view) {
                clicks[0]++;
            }

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }
        };
        // Qk.y is static and set before h runs; it holds the keys 3011 and 3010.
        Qk.y = new Ax("3011", "3010");
        // h clicks the delegate once when the asset view is present.
        new MultiHolder(delegate, 0, new FrameLayout(context)).h();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void futureCallbacksRouteByKind() {
        List<Object> seen = new ArrayList<>();
        // Kind 21 with a Yd and an Xd: m passes the value to Yd, and y calls Xd instead of passing
        // the error on.
        MultiHolder direct = new MultiHolder((Yd) seen::add, 21, (Xd) () -> seen.add("failed"));
        direct.m("v");
        direct.y(new IOException("e"));
        Ky inner = new Ky() {
            @Override
            public void m(Object value) {
                seen.add(value);
            }

            @Override
            public void y(Throwable error) {
                seen.add(error.getMessage());
            }
        };
        Ah ah = new Ah() { };
        // Kind 25 wraps a Ky and a Gh: Gh is told 21 before each m or y is forwarded to the Ky.
        MultiHolder queued = new MultiHolder(inner, 25, (Gh) kind -> seen.add("L4 " + kind));
        queued.m(ah);
        queued.y(new IOException("lost"));
        // A String with a z9 and kind 0: m receives an ff and calls it with the held name.
        new MultiHolder("name", 0, new z9() { }).m((ff) (name, value) -> seen.add(name));
        // The order traces each call: v, failed, then 21 and ah, then 21 and lost, and finally
        // name.
        assertEquals(Arrays.asList("v", "failed", "L4 21", ah, "L4 21", "lost", "name"), seen);
    }

    @Test
    public void validatorLoadSendsMessageWithId() {
        List<Map> sent = new ArrayList<>();
        Zk validator = new Zk();
        // Messages from the validator go to the list through its b field.
        validator.b = sent::add;
        // n with empty arguments still sends one validatorHtmlLoaded message carrying the held id.
        new MultiHolder(validator, 0, Map.of("id", "abc")).n("", 0, "", false);
        assertEquals(List.of(Map.of("messageType", "validatorHtmlLoaded", "id", "abc")), sent);
    }

    @Test
    public void boundsPrintBothLimits() {
        // Kind 7 with two Limits prints as Bounds, the first Limit as lower and the second as
        // upper.
        assertEquals("Bounds{lower=Limit{left=0, top=10, right=0, bottom=20} upper=Limit{left=0, top=0, right=0, bottom=300}}",
                new MultiHolder(limit(10, 20), 7, limit(0, 300)).toString());
    }

    /**
     * A Limit with only top and bottom set, so left and right print as 0.
     */
    private static Limit limit(int top, int bottom) {
        Limit limit = new Limit();
        limit.top = top;
        limit.bottom = bottom;
        return limit;
    }
}
