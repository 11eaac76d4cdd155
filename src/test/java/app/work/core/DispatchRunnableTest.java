/*
 * Tests DispatchRunnable, which wraps one target object and an integer kind and, when run,
 * performs that kind's action on the target. It also tests the Worker and ConstraintTrackingWorker
 * classes directly. Each section builds a target by writing its public fields, runs it once, and
 * checks the effect through the shared calls list, the target's fields, real Android views or
 * Robolectric shadows. Worker parameters give both executors an inline executor. Main-looper work,
 * such as list scrolling and view settling, is advanced only when a test idles the Robolectric
 * looper.
 */
package app.work.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.internal.ads.dd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Runs each task directly on the calling thread; every worker's background and task executors
     * get it, so no test waits on another thread.
     */
    private static final Executor NOW = Runnable::run;
    /**
     * Input key under which params stores the delegate worker's class name; a null delegate leaves
     * the input data empty.
     */
    private static final String CLASS_NAME = "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME";
    /**
     * Identity marker: tests use assertSame to prove that the exact object DoneWorker returns is
     * passed through unchanged.
     */
    static final WorkResult DONE = new WorkResult() { };

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Records, in order, every callback the targets fire. JUnit creates a new test instance for
     * each test, so the list always starts empty.
     */
    private final List<String> calls = new ArrayList<>();

    private static WorkerParameters params(String delegate) {
        WorkerParameters params = new WorkerParameters();
        // Each worker gets a fresh random id; the tracking helper uses it as the key of the stored
        // spec.
        params.id = UUID.randomUUID();
        params.inputData = new Data();
        params.inputData.values = delegate == null ? Map.of() : Map.of(CLASS_NAME, delegate);
        params.workerFactory = new WorkerFactory();
        params.backgroundExecutor = NOW;
        params.taskExecutor = NOW;
        return params;
    }

    /**
     * A public class with a (Context, WorkerParameters) constructor, so tests can name it by class
     * as a delegate.
     */
    public static class DoneWorker extends Worker {
        public DoneWorker(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public WorkResult doWork() {
            return DONE;
        }
    }

    /**
     * Throws from startWork itself rather than through the returned future, covering the
     * delegate-throws paths.
     */
    public static class ThrowingWorker extends ListenableWorker {
        public ThrowingWorker(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public v2.a_2 startWork() {
            throw new IllegalStateException("start failed");
        }
    }

    // Kind 0

    @Test
    public void workerReportsItsResult() throws Exception {
        assertSame(DONE, new DoneWorker(context, params(null)).startWork().get());
    }

    @Test
    public void workerReportsItsException() throws Exception {
        IllegalStateException error = new IllegalStateException("boom");
        // doWork throws, and the test expects the failure to come from get as an
        // ExecutionException carrying the same exception as its cause.
        Worker worker = new Worker(context, params(null)) {
            @Override
            public WorkResult doWork() {
                throw error;
            }
        };
        try {
            worker.startWork().get();
            // Reached only if get returned normally, which would mean the exception was lost.
            throw new AssertionError("no exception");
        } catch (ExecutionException e) {
            assertSame(error, e.getCause());
        }
    }

    // Kind 6

    private ConstraintTrackingWorker tracking(String delegate, Boolean requiresCharging) {
        // A null requiresCharging stores no spec, which gives the missing-spec failure case.
        // Otherwise a spec keyed by the worker's id string goes into the map reached through
        // C0.m_2.d0(context).
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker(context, params(delegate));
        if (requiresCharging != null) {
            K0.i spec = new K0.i();
            spec.id = worker.getId().toString();
            spec.requiresCharging = requiresCharging;
            C0.m_2.d0(context).n.n().specs.put(spec.id, spec);
        }
        return worker;
    }

    private void plugIn(int plugged) {
        // Posts a sticky battery broadcast. A plugged value of 0 means unplugged, while a plug
        // type such as BATTERY_PLUGGED_AC reports charging.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    @Test
    public void trackingFailsWithoutAClassName() throws Exception {
        assertTrue(tracking(null, false).startWork().get() instanceof FailureResult);
        // Failure is reported as a result, not thrown, and the first log line under the worker's
        // tag gives the reason.
        assertEquals("No worker to delegate to.", ShadowLog.getLogsForTag("WM-ConstraintTrkngWrkr").get(0).msg);
    }

    @Test
    public void trackingFailsWhenNoWorkerCanBeMade() throws Exception {
        // A class name that names no class also yields a failure result rather than an exception.
        assertTrue(tracking("no.such.Worker", false).startWork().get() instanceof FailureResult);
    }

    @Test
    public void trackingFailsWithoutAStoredSpec() throws Exception {
        // A valid delegate with no spec stored for the worker's id still fails.
        assertTrue(tracking(DoneWorker.class.getName(), null).startWork().get() instanceof FailureResult);
    }

    @Test
    public void trackingPassesOnTheDelegateResultWhenConstraintsAreMet() throws Exception {
        plugIn(BatteryManager.BATTERY_PLUGGED_AC);
        ConstraintTrackingWorker worker = tracking(DoneWorker.class.getName(), true);

        // Charging with a charging requirement: the exact result object from the delegate comes
        // back, and the test expects field s to hold the DoneWorker instance.
        assertSame(DONE, worker.startWork().get());
        assertTrue(worker.s instanceof DoneWorker);
    }

    @Test
    public void trackingRetriesWhenConstraintsAreUnmet() throws Exception {
        plugIn(0);
        // Unplugged while charging is required gives a retry, not a failure.
        assertTrue(tracking(DoneWorker.class.getName(), true).startWork().get() instanceof RetryResult);
    }

    @Test
    public void trackingFailsWhenTheDelegateThrows() throws Exception {
        // With no charging requirement, a throwing delegate means failure.
        assertTrue(tracking(ThrowingWorker.class.getName(), false).startWork().get() instanceof FailureResult);
    }

    @Test
    public void trackingRetriesWhenTheDelegateThrowsAfterConstraintsTurnedUnmet() throws Exception {
        ConstraintTrackingWorker worker = tracking(ThrowingWorker.class.getName(), false);
        // Setting q before starting turns the same throwing delegate into a retry instead of the
        // failure in the test above.
        worker.q = true;
        assertTrue(worker.startWork().get() instanceof RetryResult);
    }

    // Kinds 1 to 4

    private final A1.c_2 client = new A1.c_2() {
        // Each client call is logged: connect as "connect" and j as its reason string, so tests
        // can assert the exact sequence.
        @Override
        public void connect() {
            calls.add("connect");
        }

        @Override
        public void j(String reason) {
            calls.add(reason);
        }
    };

    /**
     * Kinds 1 and 2 reach the client through this holder's k field.
     */
    private B1.o_2 manager() {
        B1.o_2 manager = new B1.o_2();
        manager.k = client;
        return manager;
    }

    @Test
    public void connectionStepConnectsTheClient() {
        // Kind 1 only connects; no disconnect reason is recorded.
        new DispatchRunnable(manager(), 1).run();
        assertEquals(List.of("connect"), calls);
    }

    @Test
    public void signOutDisconnectsTheClientWithTheReason() {
        A0.m_2 signOut = new A0.m_2();
        signOut.k = manager();
        new DispatchRunnable(signOut, 2).run();
        // The reason starts with the client's runtime class name, here an anonymous class, so the
        // expected text is built from getClass rather than typed out.
        assertEquals(List.of(client.getClass().getName() + " disconnecting because it was signed out."), calls);
    }

    @Test
    public void signInFailureReportsSignInRequired() {
        List<z1.b_2> results = new ArrayList<>();
        B1.x_2 signIn = new B1.x_2();
        // Results are collected through p; kind 3 is expected to report a single result with code
        // 4.
        signIn.p = results::add;
        new DispatchRunnable(signIn, 3).run();
        assertEquals(4, results.get(0).code);
    }

    // Kind 7

    private ListView attachedList(int rows) {
        // Rows are fixed at 40 pixels high, so the list's total height does not depend on text
        // measurement.
        String[] items = new String[rows];
        Arrays.fill(items, "row");
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 40));
                return row;
            }
        });
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(list);
        // Idling the main looper runs the pending layout, so rows exist before the test reads
        // positions.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static S.g_2 autoScroller(ListView list) {
        S.g_2 scroller = new S.g_2();
        // The same list is put in both l and z.
        scroller.l = list;
        scroller.z = list;
        return scroller;
    }

    @Test
    public void autoScrollMovesTheListEachFrameUntilItsEnd() {
        ListView list = attachedList(50);
        S.g_2 scroller = autoScroller(list);
        // Sets x, v and w true and gives j.d a positive value; the test expects x to fall back to
        // false once the list reaches its end.
        scroller.x = scroller.v = scroller.w = true;
        scroller.j.d = 2.0f;

        new DispatchRunnable(scroller, 7).run();
        // After 300 ms the list must have moved. Either the first visible row changed or its top
        // went negative, because a 40-pixel row may be only partly scrolled off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        int firstAfterShortTime = list.getFirstVisiblePosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(firstAfterShortTime > 0 || list.getChildAt(0).getTop() < 0);
        // After three more seconds the last of the 50 rows, position 49, is visible and the list
        // cannot scroll further down.
        assertEquals(49, list.getLastVisiblePosition());
        assertFalse(list.canScrollList(1));
        assertFalse(scroller.x);
    }

    /**
     * Only x is set, while v and w stay false; running kind 7 in that state is expected to throw.
     */
    @Test(expected = RuntimeException.class)
    public void autoScrollNeedsAStart() {
        S.g_2 scroller = autoScroller(attachedList(50));
        scroller.x = true;
        scroller.j.d = 1.0f;

        new DispatchRunnable(scroller, 7).run();
    }

    // Kinds 8 and 19

    private U.e dragHelper(View view) {
        U.e helper = new U.e();
        // A real OverScroller is used, and the test expects the view to end at the scroller's
        // final offset.
        helper.scroller = new OverScroller(context);
        helper.view = view;
        return helper;
    }

    private B1.i settlingTracker(BottomSheetBehavior behavior) {
        B1.i tracker = new B1.i();
        tracker.b = behavior;
        tracker.sheet = new View(context);
        return tracker;
    }

    @Test
    public void dragHelperGoesIdleAfterSettling() {
        FrameLayout parent = new FrameLayout(context);
        View child = new View(context);
        parent.addView(child);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(parent);
        U.e helper = dragHelper(child);
        // After n(2), a 100 ms scroll of 50 pixels starts. By 200 ms it is over, so f is expected
        // to return false, leaving the child's top at 0 + 50 and state at 0.
        helper.n(2);
        helper.scroller.startScroll(0, 0, 0, 50, 100);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(helper.f());
        // Runs anything still queued before the final checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(50, child.getTop());
        assertEquals(0, helper.state);
    }

    @Test
    public void bottomSheetKeepsSettlingWhileTheDragHelperMoves() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        behavior.M_3 = dragHelper(new View(context));
        behavior.M_3.n(2);
        // The 1000 ms duration keeps the scroller busy when kind 19 runs at once, so c is expected
        // to turn true and L to stay 0.
        behavior.M_3.scroller.startScroll(0, 0, 0, 50, 1000);
        B1.i tracker = settlingTracker(behavior);
        tracker.d = 4;

        new DispatchRunnable(tracker, 19).run();

        assertTrue(tracker.c);
        assertEquals(0, behavior.L);
    }

    @Test
    public void bottomSheetTakesTheTargetStateWhenSettlingEnds() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        // With no drag helper set, c true and d 4, kind 19 is expected to clear c and copy 4 into
        // L, replacing 2.
        behavior.L = 2;
        B1.i tracker = settlingTracker(behavior);
        tracker.c = true;
        tracker.d = 4;

        new DispatchRunnable(tracker, 19).run();

        assertFalse(tracker.c);
        assertEquals(4, behavior.L);
    }

    @Test
    public void bottomSheetOutsideSettlingKeepsItsState() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        behavior.L = 3;
        B1.i tracker = settlingTracker(behavior);
        // With c left false, kind 19 leaves L at the earlier 3.
        tracker.d = 4;

        new DispatchRunnable(tracker, 19).run();

        assertEquals(3, behavior.L);
    }

    // Kind 9

    @Test
    public void cancelFiresTheRunningTaskOnly() {
        U1.i load = new U1.i();
        // The first run has nothing in m and must record nothing. The second run fires the m
        // callback of the task set below exactly once.
        new DispatchRunnable(load, 9).run();

        load.m = new U1.h();
        load.m.m = () -> calls.add("cancel");
        new DispatchRunnable(load, 9).run();

        assertEquals(List.of("cancel"), calls);
    }

    // Kinds 16 to 18

    @Test
    public void transitionEndDropsTheViewAndCompletesTheEffect() {
        FrameLayout container = new FrameLayout(context);
        View view = new View(context);
        container.addView(view);
        // startViewTransition keeps the view attached after removeView until the transition ends,
        // which the following assertSame confirms.
        container.startViewTransition(view);
        container.removeView(view);
        assertSame(container, view.getParent());

        Z.e transition = new Z.e();
        transition.b = container;
        transition.c = view;
        transition.d = () -> calls.add("done");
        // Kind 16 is expected to detach the view and run d exactly once.
        new DispatchRunnable(transition, 16).run();

        assertNull(view.getParent());
        assertEquals(List.of("done"), calls);
    }

    @Test
    public void dialogDismissTellsTheListener() {
        DialogInterface dialog = new android.app.Dialog(context);
        List<DialogInterface> dismissed = new ArrayList<>();

        Z.l_2 dialogFragment = new Z.l_2();
        // Kind 17 is expected to pass the dialog held in n0 to the listener held in f0.
        dialogFragment.f0 = dismissed::add;
        dialogFragment.n0 = dialog;
        new DispatchRunnable(dialogFragment, 17).run();

        assertEquals(List.of(dialog), dismissed);
    }

    @Test
    public void pendingOperationsRunInOrder() {
        Z.I_2 manager = new Z.I_2();
        // The first operation queues another while the queue is being drained. "added" runs after
        // "second", so draining takes from the front until the queue is empty, including late
        // arrivals.
        manager.pending.add(() -> {
            calls.add("first");
            manager.pending.add(() -> calls.add("added"));
        });
        manager.pending.add(() -> calls.add("second"));

        new DispatchRunnable(manager, 18).run();

        assertEquals(List.of("first", "second", "added"), calls);
        assertTrue(manager.pending.isEmpty());
    }

    // Kinds 21 to 24

    @Test
    public void adLoadFailureReachesTheListener() {
        g1.J0_2 load = new g1.J0_2();
        // The request under kind 21 and the load under kind 22 both reach the same listener, each
        // with code 1.
        load.j = code -> calls.add("failed " + code);

        g1.H0_2 request = new g1.H0_2();
        request.j = load;
        new DispatchRunnable(request, 21).run();
        new DispatchRunnable(load, 22).run();

        assertEquals(List.of("failed 1", "failed 1"), calls);
    }

    @Test
    public void adQueryCompletesWithNoSignals() {
        List<List> completions = new ArrayList<>();
        g1.K0_2 query = new g1.K0_2();
        query.j = completions::add;

        new DispatchRunnable(query, 23).run();

        // The completion carries one empty list.
        assertEquals(List.of(Collections.emptyList()), completions);
    }

    @Test
    public void adCallbackHearsEventOne() {
        // The cast makes the lambda the dd callback type; kind 24 is expected to deliver event 1.
        new DispatchRunnable((dd) event -> calls.add("event " + event), 24).run();
        assertEquals(List.of("event 1"), calls);
    }

    // Kinds 25 to 28 and the default

    @Test
    public void oneCallKindsCallTheirMethod() {
        // Each cast picks the single-method type for its kind. The recorded order shows each kind
        // ran only its own method, once.
        new DispatchRunnable((i1.b_2) () -> calls.add("q"), 25).run();
        new DispatchRunnable((B.o_2) () -> calls.add("d"), 26).run();
        new DispatchRunnable((j1.C_2) () -> calls.add("r"), 27).run();

        assertEquals(List.of("q", "d", "r"), calls);
    }

    @Test
    public void hoverResolveUpdatesTheHeldDrawableState() {
        l.r0_2 list = new l.r0_2(context);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(1));
        background.addState(new int[0], new ColorDrawable(2));
        list.setBackground(background);
        DispatchRunnable resolve = new DispatchRunnable(list, 28);
        // The list keeps this runnable in u; running it must set u back to null.
        list.u = resolve;

        // Pressing alone does not reach the background's state; only running the stored runnable
        // does.
        list.setPressed(true);
        assertFalse(contains(background.getState(), android.R.attr.state_pressed));
        resolve.run();

        assertNull(list.u);
        assertTrue(contains(background.getState(), android.R.attr.state_pressed));
    }

    /**
     * Linear search; an empty array gives false.
     */
    private static boolean contains(int[] states, int state) {
        for (int value : states) {
            if (value == state) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void searchFieldShowsTheKeyboardOncePerRequest() {
        SearchView$SearchAutoComplete field = new SearchView$SearchAutoComplete(context);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Without o set, kind 29 leaves the keyboard hidden. With o true it shows the keyboard and
        // resets o, so each request shows it once.
        new DispatchRunnable(field, 29).run();
        assertFalse(shadowOf(imm).isSoftInputVisible());

        field.o = true;
        new DispatchRunnable(field, 29).run();

        assertTrue(shadowOf(imm).isSoftInputVisible());
        assertFalse(field.o);
    }
}
