/*
 * Runs one deferred action per instance, picked in run by the kind given at construction and
 * applied to a target that the chosen branch casts to the type it expects, so a mismatched target
 * fails with ClassCastException. Some branches make a single call: completing a worker, notifying
 * a listener, clearing stored preferences or ending a view transition. Others form repeating loops
 * by reposting this same object to a handler or view (kinds 7 and 10 to 15), keeping their
 * progress in fields on the target between ticks. A loop ends only when its branch returns without
 * reposting.
 */
package app.work.core;

import B1.A_2;

import M.S_2;

import Z.I_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.sprite2.AnimationCache;
import app.sprite2.FrameAnimation;
import app.sprite2.FrameSelector;
import app.sprite2.PaddedLayoutListener;
import app.sprite2.RandomFrameSelector;
import app.subtitle.MultiHolder;
import app.ui.MessagePanel;
import game.Actor;
import game.Enemy;
import level.Board;
import util.ActionPicker;

import com.google.android.gms.internal.ads.Ly;
import com.google.android.gms.internal.ads.W9;
import com.google.android.gms.internal.ads.dd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import g1.H0_2;
import g1.J0_2;
import g1.K0_2;

import j1.C_2;

import java.util.Collections;
import java.util.Iterator;
import java.util.WeakHashMap;

import l.r0_2;

// Runs one of several deferred actions, chosen by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; values without a case, including negatives and anything above 28,
     * take the default branch, which treats the target as a search auto-complete field.
     */
    public final int kind;
    /**
     * Object acted on; its runtime type must match what the branch for kind casts it to.
     */
    public final Object target;


    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 runs doWork on the current thread and passes its result to o.j; any
                // Throwable from doWork, or from o.j itself, goes to o.k instead of escaping run.
                Worker worker = (Worker) this.target;
                try {
                    WorkResult result = worker.doWork();
                    worker.o.j(result);
                } catch (Throwable error) {
                    worker.o.k(error);
                }
                return;
            case 1:
                ((B1.o_2) this.target).e();
                return;
            case 2:
                // Kind 2 reaches the client through target.k.k and calls j with a message naming
                // the client's runtime class.
                A1.c_2 client = ((B1.o_2) ((A0.m_2) this.target).k).k;
                client.j(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 3:
                ((B1.x_2) this.target).p.b(new z1.b_2(4));
                return;
            case 4:
                throw null;
            case 5:
                MultiHolder appSetStore = (MultiHolder) this.target;
                // Kind 5: a missing timestamp reads as -1, which keeps expiryTime at -1 and skips
                // clearing entirely.
                long appSetIdLifetime = MultiHolder.getPreferences((Context) appSetStore.primary).getLong("app_set_id_last_used_time", -1);
                // Expiry is the last-use time plus a fixed lifetime in milliseconds, compared
                // below against the wall clock; with last use at time T, clearing happens once
                // currentTimeMillis exceeds T + 33696000000.
                long expiryTime = appSetIdLifetime != -1 ? appSetIdLifetime + 33696000000L : -1L;
                if (expiryTime != -1 && System.currentTimeMillis() > expiryTime) {
                    Context context = (Context) appSetStore.primary;
                    // commit writes synchronously and returns false on failure, letting each
                    // removal log its own error; the id and its timestamp are removed
                    // independently, so one can be cleared while the other remains.
                    if (!MultiHolder.getPreferences(context).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        // With an empty package name the message is logged without a name
                        // appended.
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    // The timestamp is removed from the app_set_id_storage file, opened directly
                    // here rather than through getPreferences.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName2 = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName2) : new String("Failed to clear app set ID last used time for App "));
                        return;
                    }
                    return;
                }
                return;
            case 6:
                WorkResult fallbackResult;
                ConstraintTrackingWorker trackingWorker = (ConstraintTrackingWorker) this.target;
                // Kind 6 delegates to the worker class named in the input data; a null or empty
                // name ends with a failure result.
                String className = trackingWorker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                if (TextUtils.isEmpty(className)) {
                    Logger.getInstance().error(ConstraintTrackingWorker.t, "No worker to delegate to.");
                    fallbackResult = new FailureResult();
                } else {
                    // The delegate is kept in s on the tracking worker; a null from the factory
                    // also ends with failure.
                    trackingWorker.s = trackingWorker.getWorkerFactory().a(trackingWorker.getApplicationContext(), className, trackingWorker.o);
                    if (trackingWorker.s == null) {
                        Logger.getInstance().debug(ConstraintTrackingWorker.t, "No worker to delegate to.");
                        fallbackResult = new FailureResult();
                    } else {
                        // Looks up this worker's spec by its id; when none is found, failure is
                        // set directly and the shared result call at the end is skipped.
                        K0.i workSpec = C0.m_2.d0(trackingWorker.getApplicationContext()).n.n().h(trackingWorker.getId().toString());
                        if (workSpec == null) {
                            trackingWorker.r.j(new FailureResult());
                            return;
                        }
                        // Tracks constraints for this single spec, then asks whether they hold for
                        // this id right now.
                        G0.c_2 constraintsTracker = new G0.c_2(trackingWorker.getApplicationContext(), trackingWorker.getTaskExecutor(), trackingWorker);
                        constraintsTracker.b(Collections.singletonList(workSpec));
                        if (constraintsTracker.a(trackingWorker.getId().toString())) {
                            Logger.getInstance().debug(ConstraintTrackingWorker.t, com.google.android.material.datepicker.f_2.h("Constraints met for delegate ", className));
                            try {
                                // When they hold, startWork is called and a listener is attached
                                // on the background executor; this path returns without setting r.
                                v2.a_2 startWork = trackingWorker.s.startWork();
                                startWork.a(new Ly(trackingWorker, startWork, 12, false), trackingWorker.getBackgroundExecutor());
                                return;
                            } catch (Throwable startError) {
                                Logger.getInstance().debug(ConstraintTrackingWorker.t, g0.a_2.q("Delegated worker ", className, " threw exception in startWork."), startError);
                                // If startWork throws, the choice between retry and failure is
                                // made under lock p by reading q: true requests a retry, false
                                // fails.
                                synchronized (trackingWorker.p) {
                                    if (trackingWorker.q) {
                                        Logger.getInstance().debug(ConstraintTrackingWorker.t, "Constraints were unmet, Retrying.");
                                        trackingWorker.r.j(new RetryResult());
                                    } else {
                                        trackingWorker.r.j(new FailureResult());
                                    }
                                }
                                return;
                            }
                        } else {
                            Logger.getInstance().debug(ConstraintTrackingWorker.t, g0.a_2.q("Constraints not met for delegate ", className, ". Requesting retry."));
                            // Unmet constraints request a retry rather than a failure.
                            fallbackResult = new RetryResult();
                        }
                    }
                }
                // Shared exit for the empty-name, null-delegate and unmet-constraint paths.
                trackingWorker.r.j(fallbackResult);
                return;
            case 7:
                S.g_2 autoScroller = (S.g_2) this.target;
                // Kind 7 steps an auto-scroll only while x is set; clearing x ends the loop
                // because nothing is reposted.
                if (autoScroller.x) {
                    boolean needsStart = autoScroller.v;
                    S.a_2 scroller = autoScroller.j;
                    // On the first tick after v is set the scroller starts: e and f take the
                    // current animation time, g resets to -1 and h to 0.5.
                    if (needsStart) {
                        autoScroller.v = false;
                        long startTime = scroller.e = AnimationUtils.currentAnimationTimeMillis();
                        scroller.g = -1L;
                        scroller.f = startTime;
                        scroller.h = 0.5F;
                    }
                    // Stops when g holds a positive time and more than i ms have passed since it,
                    // or when h() returns false.
                    if ((scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + ((long) scroller.i)) || !autoScroller.h()) {
                        autoScroller.x = false;
                        return;
                    }
                    // A pending w sends one ACTION_CANCEL event (action 3) at the current uptime
                    // to view l before scrolling by code; the event is recycled afterwards.
                    if (autoScroller.w) {
                        autoScroller.w = false;
                        long uptime = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0.0f, 0.0f, 0);
                        autoScroller.l.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // f is zero only if the start step never ran; it guards the elapsed-time
                    // calculation below.
                    if (scroller.f == 0L) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long animationTime = AnimationUtils.currentAnimationTimeMillis();
                    float fraction = scroller.a(animationTime);
                    // Elapsed time is measured from f, which then moves to now so the next tick
                    // measures only its own interval.
                    long elapsed = animationTime - scroller.f;
                    scroller.f = animationTime;
                    // Distance is elapsed × (4·fraction − 4·fraction²) × d, truncated to int; e.g.
                    // 16 ms at fraction 0.5 gives factor 1, so with d = 10 the list scrolls by
                    // 160. The factor is 0 at fractions 0 and 1.
                    autoScroller.z.scrollListBy((int) (elapsed * (fraction * 4.0f + -4.0f * fraction * fraction) * scroller.d));
                    WeakHashMap viewMap = S_2.a;
                    // Reposts this runnable for the next animation frame on view l.
                    autoScroller.l.postOnAnimation(this);
                    return;
                }
                return;
            case 8:
                ((U.e) this.target).n(0);
                return;
            case 9:
                // Kind 9 holds lock l while reading m and calling m.m.f(); a null m means nothing
                // to do.
                synchronized (((U1.i) this.target).l) {
                    U1.h loader = ((U1.i) this.target).m;
                    if (loader != null) {
                        loader.m.f();
                    }
                }
                return;
            case 10:
                MessagePanel panel = (MessagePanel) this.target;
                // Kind 10 types text one character per 60 ms tick, first the headline into title,
                // then the body into subtitle.
                long nextDelay = 60;
                if (panel.visible) {
                    // Body phase: each tick shows the first delay characters of body; once delay
                    // exceeds the body length the loop stops without reposting.
                    if (panel.delay <= panel.body.length()) {
                        panel.subtitle.setText(panel.body.substring(0, panel.delay));
                        panel.delay++;
                    } else {
                        return;
                    }
                } else if (panel.delay > panel.headline.length()) {
                    panel.visible = true;
                    panel.delay = 0;
                    nextDelay = 300;
                } else {
                    panel.title.setText(panel.headline.substring(0, panel.delay));
                    panel.delay++;
                }
                panel.handler.postDelayed(this, nextDelay);
                return;
            case 11:
                long frameTime = System.currentTimeMillis();
                FrameAnimation frameAnimation = (FrameAnimation) this.target;
                // Kind 11 advances the frame only when strictly more than 150 ms have passed since
                // the last advance, wrapping by modulo (with 4 frames, index 3 goes to 0); a tick
                // arriving exactly 150 ms later waits for the next one.
                if (frameTime - frameAnimation.lastTime > ((long) 150)) {
                    Bitmap[] frameBitmaps = (Bitmap[]) frameAnimation.frames;
                    frameAnimation.index = (frameAnimation.index + 1) % frameBitmaps.length;
                    frameAnimation.lastTime = frameTime;
                }
                ((Handler) frameAnimation.handler).postDelayed(this, 150);
                return;
            case 12:
                AnimationCache animationCache = (AnimationCache) this.target;
                // Kind 12 advances every enemy's frame while holding the members lock, removing
                // finished enemies through the iterator so iteration continues without a
                // ConcurrentModificationException.
                synchronized (animationCache.world.members) {
                    Iterator it = animationCache.world.members.iterator();
                    while (it.hasNext()) {
                        Actor enemy = (Enemy) it.next();
                        int enemyState = enemy.state;
                        // Per-enemy frame cursor, 0 for an unseen enemy; states defaults to the
                        // current state, so an enemy seen for the first time is not treated as
                        // changing state.
                        int frame = (Integer) animationCache.cache.getOrDefault(enemy, 0);
                        // A state set since the last tick (attack, hit, death) starts on its first
                        // frame, not where the idle loop left the cursor.
                        boolean newState = enemyState != animationCache.states.getOrDefault(enemy, enemyState);
                        int action = ActionPicker.ordinal(enemyState);
                        // Action 0 loops the idle frames. Actions 2 and 3 play once, then return
                        // to state 1; the attack also clears hasActed.
                        if (newState) {
                            frame = 0;
                        } else if (action != 0) {
                            if (action == 2) {
                                // Attack runs through runFrames; with 6 frames it shows 0 to 5,
                                // and the tick at 5 resets.
                                if (frame >= animationCache.runFrames.length - 1) {
                                    frame = 0;
                                    enemy.hasActed = false;
                                    enemy.state = 1;
                                } else {
                                    frame = frame + 1;
                                }
                            } else if (action == 3) {
                                if (frame >= animationCache.jumpFrames.length - 1) {
                                    frame = 0;
                                    enemy.state = 1;
                                } else {
                                    frame = frame + 1;
                                }
                            } else if (action == 4) {
                                // On the last fall frame the enemy's cell is added to board.xpOrbs
                                // once, skipping it if already present, and the enemy is removed
                                // from the list and both cache maps, and not put back.
                                if (frame >= animationCache.fallFrames.length - 1) {
                                    Board board = (Board) animationCache.resources.board;
                                    int cellX = enemy.x;
                                    int cellY = enemy.y;
                                    if (!board.hasXpOrb(cellX, cellY)) {
                                        board.xpOrbs.add(new Integer[]{Integer.valueOf(cellX), Integer.valueOf(cellY)});
                                    }
                                    it.remove();
                                    animationCache.cache.remove(enemy);
                                    animationCache.states.remove(enemy);
                                    continue;
                                } else {
                                    frame = frame + 1;
                                }
                            }
                        } else {
                            // Idle wraps: with 4 idle frames, 3 goes back to 0.
                            frame = (frame + 1) % animationCache.idleFrames.length;
                        }
                        // The state is recorded after any change above, so a reset to state 1 on
                        // this tick does not count as new on the next.
                        animationCache.cache.put(enemy, frame);
                        animationCache.states.put(enemy, enemy.state);
                    }
                }
                AnimationCache scheduledCache = (AnimationCache) this.target;
                // Reposts after frameIndex milliseconds, read from the cache.
                scheduledCache.handler.postDelayed(this, (long) scheduledCache.frameIndex);
                return;
            case 13:
                long selectorTime = System.currentTimeMillis();
                FrameSelector selector = (FrameSelector) this.target;
                // Kind 13 advances at most once per stateCode ms; lastTime moves only when a step
                // happens.
                if (selectorTime - selector.lastTime > ((long) selector.stateCode)) {
                    int selectorAction = ActionPicker.ordinal(selector.mode);
                    if (selectorAction != 0) {
                        // After the last attack frame, hasActed is cleared and mode returns to 1.
                        if (selectorAction == 2) {
                            if (selector.frameIndex >= selector.attackFrames.length - 1) {
                                selector.state.hasActed = false;
                                selector.mode = 1;
                                selector.frameIndex = 0;
                            } else {
                                selector.frameIndex++;
                            }
                        } else if (selectorAction == 3) {
                            if (selector.frameIndex >= selector.fallFrames.length - 1) {
                                selector.mode = 1;
                                selector.frameIndex = 0;
                            } else {
                                selector.frameIndex++;
                            }
                        } else if (selectorAction == 4) {
                            int attackFrame = selector.frameIndex;
                            if (attackFrame < selector.hurtFrames.length - 1) {
                                selector.frameIndex = attackFrame + 1;
                            } else {
                                selector.state.hurt = false;
                                selector.frameIndex = 0;
                            }
                        }
                    } else {
                        selector.frameIndex = (selector.frameIndex + 1) % selector.idleFrames.length;
                    }
                    selector.lastTime = selectorTime;
                }
                // Reposts with stateCode as the delay whether or not a frame advanced.
                selector.handler.postDelayed(this, (long) selector.stateCode);
                return;
            case 14:
                long randomSelectorTime = System.currentTimeMillis();
                RandomFrameSelector randomSelector = (RandomFrameSelector) this.target;
                // frameDelay is the frame interval in milliseconds; mode is the state.
                if (randomSelectorTime - randomSelector.lastTime > randomSelector.frameDelay) {
                    int randomAction = ActionPicker.ordinal(randomSelector.mode);
                    // Action 2 uses currentFrames, 3 crouchFrames (clearing blocked at its end)
                    // and 5 fallFrames (clearing hurt at its end); each returns to mode 1 on frame
                    // 0.
                    if (randomAction != 0) {
                        if (randomAction != 2) {
                            if (randomAction == 3) {
                                if (randomSelector.frameIndex >= randomSelector.crouchFrames.length - 1) {
                                    randomSelector.actionState.blocked = false;
                                    randomSelector.mode = 1;
                                    randomSelector.frameIndex = 0;
                                } else {
                                    randomSelector.frameIndex++;
                                }
                            } else if (randomAction == 4) {
                                // Action 4 advances to the last hurt frame and holds there; this
                                // branch never changes mode.
                                int hurtFrame = randomSelector.frameIndex;
                                if (hurtFrame < randomSelector.hurtFrames.length - 1) {
                                    randomSelector.frameIndex = hurtFrame + 1;
                                }
                            } else if (randomAction == 5) {
                                int fallFrame = randomSelector.frameIndex;
                                if (fallFrame < randomSelector.fallFrames.length - 1) {
                                    randomSelector.frameIndex = fallFrame + 1;
                                } else {
                                    randomSelector.actionState.hurt = false;
                                    randomSelector.mode = 1;
                                    randomSelector.frameIndex = 0;
                                }
                            }
                        } else if (randomSelector.frameIndex >= randomSelector.currentFrames.length - 1) {
                            randomSelector.actionState.hasActed = false;
                            randomSelector.mode = 1;
                            randomSelector.frameIndex = 0;
                        } else {
                            randomSelector.frameIndex++;
                        }
                    } else {
                        randomSelector.frameIndex = (randomSelector.frameIndex + 1) % randomSelector.idleFrames.length;
                    }
                    randomSelector.lastTime = randomSelectorTime;
                }
                // Reposts every frameDelay ms whether or not a frame advanced.
                randomSelector.handler.postDelayed(this, randomSelector.frameDelay);
                return;
            case 15:
                PaddedLayoutListener layoutListener = (PaddedLayoutListener) this.target;
                // Kind 15 cycles topInset through 0 to insetTarget − 1, one step per 500 ms
                // (insetTarget 3 gives 0, 1, 2, 0); an insetTarget of 0 throws
                // ArithmeticException.
                layoutListener.topInset = (layoutListener.topInset + 1) % layoutListener.insetTarget;
                ((Handler) layoutListener.view).postDelayed(this, 500L);
                return;
            case 16:
                Z.e transition = (Z.e) this.target;
                // Kind 16 ends the view transition for c on b before calling d.d().
                transition.b.endViewTransition(transition.c);
                transition.d.d();
                return;
            case 17:
                Z.l_2 dialogFragment = (Z.l_2) this.target;
                dialogFragment.f0.onDismiss(dialogFragment.n0);
                return;
            case 18:
                ((I_2) this.target).x(true);
                return;
            case 19:
                B1.i settlingTracker = (B1.i) this.target;
                // Kind 19 clears c first, then keeps settling by calling b with d again while the
                // drag helper's f() is true, or applies C(d) when L is 2; otherwise it does
                // nothing more.
                settlingTracker.c = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) settlingTracker.b;
                U.e dragHelper = behavior.M_3;
                if (dragHelper != null && dragHelper.f()) {
                    settlingTracker.b(settlingTracker.d);
                    return;
                } else if (behavior.L == 2) {
                    behavior.C(settlingTracker.d);
                    return;
                } else {
                    return;
                }
            case 20:
                Object pendingValue;
                // Kind 20 swaps the pending value f for the sentinel k under lock a, then passes
                // it to d after releasing the lock, so d runs without holding a.
                synchronized (((androidx.lifecycle.x_2) this.target).a) {
                    pendingValue = ((androidx.lifecycle.x_2) this.target).f;
                    ((androidx.lifecycle.x_2) this.target).f = androidx.lifecycle.x_2.k;
                }
                ((androidx.lifecycle.x_2) this.target).d(pendingValue);
                return;
            case 21:
                // Kinds 21 to 24 call a non-null listener with 1 (kind 23 with an empty list),
                // logging a RemoteException instead of rethrowing it.
                g1.x_2 adListener = ((H0_2) this.target).j.j;
                if (adListener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adListener.F(1);
                        return;
                    } catch (RemoteException e) {
                        k1.g_2.j("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 22:
                g1.x_2 loadListener = ((J0_2) this.target).j;
                if (loadListener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        loadListener.F(1);
                        return;
                    } catch (RemoteException e) {
                        k1.g_2.j("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 23:
                W9 completionListener = ((K0_2) this.target).j;
                if (completionListener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        completionListener.d3(Collections.emptyList());
                        return;
                    } catch (RemoteException e) {
                        k1.g_2.j("Could not notify onComplete event.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 24:
                dd adCallback = (dd) this.target;
                if (adCallback != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adCallback.F(1);
                        return;
                    } catch (RemoteException e) {
                        k1.g_2.k("#007 Could not call remote method.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 25:
                ((i1.b_2) this.target).q();
                return;
            case 26:
                Thread.currentThread();
                ((B.o_2) this.target).d();
                return;
            case 27:
                ((C_2) this.target).r();
                return;
            case 28:
                ((r0_2) this.target).u = null;
                ((r0_2) this.target).drawableStateChanged();
                return;
            default:
                // Default: shows the soft keyboard for this field only while o is set, then clears
                // o so one request shows it once.
                SearchView$SearchAutoComplete autoComplete = (SearchView$SearchAutoComplete) this.target;
                if (autoComplete.o) {
                    ((InputMethodManager) autoComplete.getContext().getSystemService("input_method")).showSoftInput(autoComplete, 0);
                    autoComplete.o = false;
                    return;
                }
                return;
        }
    }

    /**
     * Takes the target first, then the kind.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public DispatchRunnable(B1.k_2 owner, A_2 payload) {
        this.kind = 4;
        this.target = payload;
    }
}
