/*
 * Bundles many unrelated helpers behind one class: each instance carries an int kind and two
 * untyped slots, primary and secondary. Each constructor fills the slots with the objects that one
 * group of methods expects. Those methods cast the slots back to those types, so a method needs an
 * instance built by the matching constructor; with any other instance a cast fails, or, where a
 * switch on kind exists, the default branch runs. The groups cover a WebVTT text parser, a grid
 * level generator with a flood-fill reachability check, preference and tag queries over a
 * Database, and fragment lifecycle forwarding to a parent manager. Others cover an app set ID time
 * store, lazy extension loading, and mediation and connection callbacks.
 */
package app.subtitle;

import app.work.core.DispatchRunnable;
import app.work.core.Failure;
import app.work.core.HudPanel;
import app.work.core.Success;

import appset.AppSetClient;

import bounds.Limit;

import callback.AdEventCallback;

import client.ServiceClient;

import connection.ConnectionListener;

import db.Database;
import db.Query;

import display.DisplayInfo;

import edit.InputWatcher;
import edit.WatcherFactory;

import emoji.CountUpRunnable;
import emoji.GlyphInfo;
import emoji.GlyphSpan;
import emoji.TextSpannable;

import executor.MainExecutor;

import fragment.FragmentController;
import fragment.FragmentNode;
import fragment.FragmentOperation;

import future.ResultFuture;

import listener.EventListener;

import log.Logger;

import mediation.LoadCallback;
import mediation.MediationAdapter;

import pending.PendingResult;
import pending.ResultSource;

import result.LoadResult;

import runnable.StatusRunnable;

import signal.CancelListener;

import state.State;

import storage.Entry;
import storage.EntryAdapter;

import support.Registry;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.x_2;

import com.google.android.gms.internal.ads.A2_2;
import com.google.android.gms.internal.ads.Ab;
import com.google.android.gms.internal.ads.Ah;
import com.google.android.gms.internal.ads.Ax;
import com.google.android.gms.internal.ads.C_2;
import com.google.android.gms.internal.ads.Cp;
import com.google.android.gms.internal.ads.F_2;
import com.google.android.gms.internal.ads.Ft;
import com.google.android.gms.internal.ads.G2_2;
import com.google.android.gms.internal.ads.G7;
import com.google.android.gms.internal.ads.Gh;
import com.google.android.gms.internal.ads.Ir;
import com.google.android.gms.internal.ads.Ja;
import com.google.android.gms.internal.ads.Ky;
import com.google.android.gms.internal.ads.L4;
import com.google.android.gms.internal.ads.L_2;
import com.google.android.gms.internal.ads.Ly;
import com.google.android.gms.internal.ads.O9;
import com.google.android.gms.internal.ads.Pv;
import com.google.android.gms.internal.ads.Qk;
import com.google.android.gms.internal.ads.Tv;
import com.google.android.gms.internal.ads.Ue;
import com.google.android.gms.internal.ads.V3;
import com.google.android.gms.internal.ads.Va;
import com.google.android.gms.internal.ads.Vd;
import com.google.android.gms.internal.ads.Wd;
import com.google.android.gms.internal.ads.X1_2;
import com.google.android.gms.internal.ads.Xd;
import com.google.android.gms.internal.ads.Xe;
import com.google.android.gms.internal.ads.Yd;
import com.google.android.gms.internal.ads.Yp;
import com.google.android.gms.internal.ads.Yu;
import com.google.android.gms.internal.ads.Z1_2;
import com.google.android.gms.internal.ads.Zk;
import com.google.android.gms.internal.ads.bl;
import com.google.android.gms.internal.ads.cl;
import com.google.android.gms.internal.ads.ff;
import com.google.android.gms.internal.ads.o6;
import com.google.android.gms.internal.ads.ow;
import com.google.android.gms.internal.ads.qw;
import com.google.android.gms.internal.ads.uf;
import com.google.android.gms.internal.ads.y2_2;
import com.google.android.gms.internal.ads.y8;
import com.google.android.gms.internal.ads.z2_2;
import com.google.android.gms.internal.ads.z9;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

// класс-обёртка для нескольких объектов (ключ/значение, передача/обратный вызов), либо для утилит
public final class MultiHolder implements AppSetClient, HudPanel, CountUpRunnable, CancelListener, X1_2, V3, ConnectionListener, LoadCallback, Ky, Pv, y8, uf {
    public static MultiHolder instance;
    /**
     * Records which constructor branch ran and selects behaviour in m, y and toString; being
     * final, an instance keeps one role for its whole life.
     */
    public final int kind;
    public Object primary;   // первичное значение (делегат, основной объект, аргумент, контекст, отображение, расширитель)
    public Object secondary; // вторичное значение (обработчик, исполнитель, дополнительный объект, колбэк, расширитель)

    /**
     * Builds the slot pair for kinds that need no outside object; any kind other than 3, 8, 14 and
     * 15 gets the x_2 and ResultFuture pair and immediately publishes HudPanel.INITIAL_STATE
     * through setDelegate.
     */
    public MultiHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                Registry defaults = Registry.DEFAULT;
                // Kind 3 pairs an empty SparseIntArray with the shared Registry.DEFAULT.
                primary = new SparseIntArray();
                secondary = defaults;
                break;
            case 8:
                // Kind 8 is the level generator: generateBoard and placeRandomCells draw from this
                // Random, and generateBoard appends each accepted board to the ArrayList.
                primary = new Random();
                secondary = new ArrayList();
                break;
            case 14:
                // Kind 14: the DataOutputStream writes into the ByteArrayOutputStream, so bytes
                // written through secondary are collected in primary; 512 is only the starting
                // capacity and the buffer grows as needed.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                primary = stream;
                secondary = new DataOutputStream(stream);
                break;
            case 15:
                // Kind 15 is the WebVTT parser used by e: e loads the input bytes into this Yp,
                // and the y2_2 handles STYLE blocks.
                primary = new Yp();
                secondary = new y2_2();
                break;
            default:
                primary = new x_2();
                secondary = new ResultFuture();
                // setDelegate casts both slots, so it must run after both assignments above.
                setDelegate(HudPanel.INITIAL_STATE);
                break;
        }
    }

    /**
     * Database-backed kinds: primary is the Database read by getLongValue and getWorkTags and
     * written by insertPreference, and secondary is the EntryAdapter that insertPreference writes
     * through; kind 6 passes 6 to the adapter and every other kind passes 1.
     */
    public MultiHolder(Database db, int i) {
        this.kind = i;
        this.primary = db;
        switch (i) {
            case 6:
                this.secondary = new EntryAdapter(db, 6);
                return;
            default:
                this.secondary = new EntryAdapter(db, 1);
                return;
        }
    }

    /**
     * Kind 12: the dispatch methods read the controller's parent and iterate this list; a
     * copy-on-write list lets iteration run over a snapshot while other threads add entries.
     */
    public MultiHolder(FragmentController controller) {
        this.kind = 12;
        this.primary = new CopyOnWriteArrayList();
        this.secondary = controller;
    }

    /**
     * Context-backed kinds. Kind 16 keeps only the context, which a_5 uses to build its cache
     * directory path on first use. Any other kind also gets a single-thread executor for getInfo
     * and a scheduler that runs a DispatchRunnable for this holder.
     */
    public MultiHolder(Context context, int i) {
        this.kind = i;
        switch (i) {
            case 16:
                this.primary = context;
                this.secondary = null;
                return;
            default:
                ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
                this.secondary = Executors.newSingleThreadExecutor();
                this.primary = context;
                // An initial delay of 0 runs the first pass at once, and the 86400-second period
                // repeats it every 24 hours on the scheduler's single thread.
                newSingleThreadScheduledExecutor.scheduleAtFixedRate(new DispatchRunnable(this, 5), 0L, 86400L, TimeUnit.SECONDS);
                return;
        }
    }

    // заливка от клетки (x, y) по всем клеткам, кроме стен (1)
    public static void floodFill(int[][] board, int x, int y, boolean[][] visited) {
        // Bounds, visited and wall checks all come before the write, so each open cell is marked
        // once and recursion stops at the edges and at cells holding 1. Here x is the column and y
        // the row. Recursion depth can reach the number of open cells, for example up to 8 x 8 =
        // 64 for a 10-row board from generateBoard.
        if (x >= 0 && x < board[0].length && y >= 0 && y < board.length && !visited[y][x] && board[y][x] != 1) {
            visited[y][x] = true;
            floodFill(board, x + 1, y, visited);
            floodFill(board, x - 1, y, visited);
            floodFill(board, x, y + 1, visited);
            floodFill(board, x, y - 1, visited);
        }
    }

    // проверяет, что из стартовой клетки (3) достижимы все клетки со значениями 2, 4, 5 и 6
    public static boolean isSolvable(int[][] board) {
        // Scans rows top to bottom and columns left to right for the first cell holding 3; the
        // inner break and the startPos check together stop both loops at that first match. The
        // position is stored as {column, row} to fit floodFill's (x, y) order.
        boolean[][] visited = new boolean[board.length][board[0].length];
        int[] startPos = null;
        for (int i = 0; i < board.length; i++) {
            for (int j = 0; j < board[0].length; j++) {
                if (board[i][j] == 3) {
                    startPos = new int[]{j, i};
                    break;
                }
            }
            if (startPos != null) {
                break;
            }
        }
        // Without a start cell nothing counts as reachable, so the board is rejected.
        if (startPos == null) {
            return false;
        }
        floodFill(board, startPos[0], startPos[1], visited);
        // Checks only interior cells, because generateBoard fills the outer ring with walls. Any
        // 2, 4, 5 or 6 left unvisited fails the board; for example, a 6 with walls on all four
        // sides returns false.
        for (int i = 1; i < board.length - 1; i++) {
            for (int j = 1; j < board[0].length - 1; j++) {
                int current = board[i][j];
                if ((current == 4 || current == 6 || current == 2 || current == 5) && !visited[i][j]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; the file name must stay the same, or a time stored earlier
     * can no longer be found.
     */
    public static final SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }

    /**
     * commit() writes synchronously and returns false when the write fails; that result is turned
     * into a logged error and an AppSetIdStoreException, so callers learn that the time was not
     * saved.
     */
    public static final void updateLastUsedTime(Context context) throws AppSetIdStoreException {
        SharedPreferences preferences = getPreferences(context);
        long currentTimeMillis = System.currentTimeMillis();
        if (!preferences.edit().putLong("app_set_id_last_used_time", currentTimeMillis).commit()) {
            String packageName = String.valueOf(context.getPackageName());
            // The length check only chooses between concat and a plain copy of the message; the
            // package name is appended whenever its text is non-empty.
            Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID last used time for App ".concat(packageName) : new String("Failed to store app set ID last used time for App "));
            throw new AppSetIdStoreException("Failed to store the app set ID last used time.");
        }
    }

    private final void ignore(Throwable error) {
    }

    public F_2 newExtractor(Object... args) {
        // Asks the C_2 in primary for a constructor while holding the lock of the AtomicBoolean in
        // secondary. A ClassNotFoundException sets the flag, so later calls skip the lookup and
        // return null at once. Any other lookup error is rethrown as RuntimeException. The
        // constructor is invoked outside the lock with the caller's args, and a failure there
        // becomes IllegalStateException.
        AtomicBoolean disabled = (AtomicBoolean) this.secondary;
        Constructor constructor = null;
        synchronized (disabled) {
            if (!((AtomicBoolean) this.secondary).get()) {
                try {
                    constructor = ((C_2) this.primary).a_4();
                } catch (ClassNotFoundException unused) {
                    ((AtomicBoolean) this.secondary).set(true);
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        // Null both when the flag was already set and when this call has just set it.
        if (constructor == null) {
            return null;
        }
        try {
            return (F_2) constructor.newInstance(args);
        } catch (Exception e2) {
            throw new IllegalStateException("Unexpected error creating extractor", e2);
        }
    }

    /**
     * Reports the suspension to the Wd in primary through c, as a RuntimeException whose message
     * f_2.b builds from the fixed text and the cause code.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        ((Wd) this.primary).c(new RuntimeException(com.google.android.material.datepicker.f_2.b("onConnectionSuspended: ", cause)));
    }

    /**
     * Combines primary's Tv with the byte array in secondary: the Ue is built from a Yu over those
     * bytes, the array length and that Tv.
     */
    @Override
    public Tv a_4() {
        AtomicInteger atomicInteger = Xe.D;
        Tv tv = ((Pv) this.primary).a_4();
        byte[] bytes = (byte[]) this.secondary;
        return new Ue(new Yu(bytes), bytes.length, tv);
    }

    /**
     * Returns the TextSpannable that handle builds; it stays null until handle has added a first
     * span, unless a constructor set primary.
     */
    @Override
    public Object getResult() {
        return (TextSpannable) this.primary;
    }

    /**
     * Logs the adapter's class name with the code, message and domain taken from cp, then calls
     * Q0, P1 and x on the Va in primary, in that order; a RemoteException from any of them is
     * logged and the remaining calls are skipped.
     */
    @Override
    public void onFailure(Cp cp) {
        Va va = (Va) this.primary;
        try {
            String canonicalName = ((MediationAdapter) this.secondary).getClass().getCanonicalName();
            int code = cp.b;
            String message = (String) cp.c;
            Logger.info(canonicalName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + ((String) cp.d));
            va.Q0(cp.b());
            va.P1(message, code);
            va.x(code);
        } catch (RemoteException e) {
            Logger.warn("", e);
        }
    }

    /**
     * Hands the object from the connected client's service to the Wd in primary via b; if the
     * remote process has died, the DeadObjectException goes to c instead, the same route
     * onConnectionSuspended uses.
     */
    @Override
    public void onConnected() {
        try {
            ((Wd) this.primary).b((O9) ((o6) ((ServiceClient) this.secondary).service).t());
        } catch (DeadObjectException e) {
            ((Wd) this.primary).c(e);
        }
    }

    @Override
    public JSONObject d_3() {
        return ((bl) this.primary).p();
    }

    /**
     * Passes the event to primary's onTouch with no view.
     */
    @Override
    public void p(MotionEvent event) {
        ((bl) this.primary).onTouch(null, event);
    }

    // разбор WebVTT: заголовок, затем блоки NOTE, STYLE и реплики
    @Override
    public void e(int offset, int length, Z1_2 output, byte[] data) {
        // g receives offset + length and i receives offset, the same pairing used later to set up
        // the style reader over a sub-range. styleList collects parsed style rules and is handed
        // to every cue built below, so a style must come before the cues it affects.
        Yp yp = (Yp) this.primary;
        yp.g(offset + length, data);
        yp.i(offset);
        ArrayList styleList = new ArrayList();
        try {
            int headerStart = yp.b;
            Charset charset = qw.c;
            String header = yp.H(charset);
            // On a missing or wrong first line, the saved b value is restored before H is called
            // again to quote that line in the error; the parse error is rethrown as
            // IllegalArgumentException.
            if (header == null || !header.startsWith("WEBVTT")) {
                yp.i(headerStart);
                throw Ja.a(null, "Expected WEBVTT. Got ".concat(String.valueOf(yp.H(charset))));
            }
        } catch (Ja e) {
            throw new IllegalArgumentException(e);
        }
        // Skips the rest of the header up to and including the first empty line; TextUtils.isEmpty
        // treats null as empty, so the end of data also stops this loop.
        do {
        } while (!TextUtils.isEmpty(yp.H(qw.c)));
        ArrayList cues = new ArrayList();
        while (true) {
            // 0 — конец данных, 1 — примечание, 2 — блок стилей, 3 — реплика
            int blockType = -1;
            int blockStart = 0;
            // STYLE must match the whole line while NOTE needs only a prefix; anything else, a
            // blank line included, goes to the cue branch.
            while (blockType == -1) {
                blockStart = yp.b;
                String line = yp.H(qw.c);
                if (line == null) {
                    blockType = 0;
                } else if ("STYLE".equals(line)) {
                    blockType = 2;
                } else {
                    blockType = line.startsWith("NOTE") ? 1 : 3;
                }
            }
            // Restores the block's first line so each branch reads it itself: the STYLE branch
            // consumes it explicitly, and the cue branch may treat it as an identifier.
            yp.i(blockStart);
            if (blockType == 0) {
                // End of input: the cues gathered so far are wrapped in an Ft and passed with
                // output to L_2.p; this is the loop's only normal exit.
                L_2.p(new Ft(cues), output);
                return;
            } else if (blockType == 1) {
                // A NOTE block is skipped up to and including its blank terminating line.
                do {
                } while (!TextUtils.isEmpty(yp.H(qw.c)));
            } else if (blockType == 2) {
                // A style block is accepted only while no cue has been added yet.
                if (!cues.isEmpty()) {
                    throw new IllegalArgumentException("A style block was found after the first cue.");
                }
                yp.H(qw.c);
                y2_2 parser = (y2_2) this.secondary;
                StringBuilder sb = parser.b;
                sb.setLength(0);
                // The style body runs from here to the next blank line; yp2 gets the same byte
                // array bounded by styleEnd and starts at styleStart, so rule parsing uses its own
                // reader and leaves yp where the block ends.
                int styleStart = yp.b;
                do {
                } while (!TextUtils.isEmpty(yp.H(qw.c)));
                byte[] bytes = yp.a;
                int styleEnd = yp.b;
                Yp yp2 = parser.a;
                yp2.g(styleEnd, bytes);
                yp2.i(styleStart);
                ArrayList styles = new ArrayList();
                // Each pass parses one rule: a ::cue selector, an opening brace, then declarations
                // up to }. A malformed selector or a missing { ends the whole style block, and
                // rules already parsed are kept.
                while (true) {
                    y2_2.b(yp2);
                    String selector;
                    // '::cue {' gives an empty selector that applies to all cues, '::cue(x)' gives
                    // the trimmed text inside the parentheses, and anything else gives null. For
                    // '::cue(c.red)' the scan stops one past ')', so the length excludes it and
                    // the selector is 'c.red'; the next token must then be ')'.
                    if (yp2.n() >= 5 && "::cue".equals(yp2.a(5, qw.c))) {
                        int position = yp2.b;
                        String token = y2_2.a(yp2, sb);
                        if (token == null) {
                            selector = null;
                        } else if ("{".equals(token)) {
                            yp2.i(position);
                            selector = "";
                        } else {
                            if ("(".equals(token)) {
                                int index = yp2.b;
                                int limit = yp2.c;
                                boolean closed = false;
                                while (index < limit && !closed) {
                                    closed = ((char) yp2.a[index]) == ')';
                                    index++;
                                }
                                selector = yp2.a((index - 1) - yp2.b, qw.c).trim();
                            } else {
                                selector = null;
                            }
                            if (!")".equals(y2_2.a(yp2, sb))) {
                                selector = null;
                            }
                        }
                    } else {
                        selector = null;
                    }
                    if (selector == null || !"{".equals(y2_2.a(yp2, sb))) {
                        break;
                    }
                    z2_2 style = new z2_2();
                    style.a = "";
                    style.b = "";
                    style.c = Collections.emptySet();
                    style.d = "";
                    style.e = null;
                    style.g = false;
                    style.i = false;
                    style.j = -1;
                    style.k = -1;
                    style.l = -1;
                    style.m = -1;
                    style.o = -1;
                    style.p = false;
                    // An empty selector keeps the defaults. Otherwise, text from '[' (char 91) is
                    // matched against y2_2.c, its group 1 goes to d, and it is cut off. The rest
                    // splits on dots: for 'span#x.a.b', b is 'span', a is 'x' (after '#', char
                    // 35), and c becomes {a, b}. For 'c.red', b is 'c' and c is {red}.
                    if (!"".equals(selector)) {
                        int bracket = selector.indexOf(91);
                        if (bracket != -1) {
                            Matcher matcher = y2_2.c.matcher(selector.substring(bracket));
                            if (matcher.matches()) {
                                style.d = matcher.group(1);
                            }
                            selector = selector.substring(0, bracket);
                        }
                        int irValue = Ir.a;
                        String[] split = selector.split("\\.", -1);
                        String element = split[0];
                        int hashIndex = element.indexOf(35);
                        if (hashIndex != -1) {
                            style.b = element.substring(0, hashIndex);
                            style.a = element.substring(hashIndex + 1);
                        } else {
                            style.b = element;
                        }
                        int partCount = split.length;
                        if (partCount > 1) {
                            style.c = new HashSet(Arrays.asList(Arrays.copyOfRange(split, 1, partCount)));
                        }
                    }
                    String next = null;
                    boolean blockEnd = false;
                    // Reads declarations until } or the end of data; each token is peeked and,
                    // unless it closes the rule, the position is restored so the property is read
                    // from the declaration's first character.
                    while (!blockEnd) {
                        int position = yp2.b;
                        next = y2_2.a(yp2, sb);
                        blockEnd = next == null || "}".equals(next);
                        if (!blockEnd) {
                            yp2.i(position);
                            y2_2.b(yp2);
                            String property = y2_2.c(yp2, sb);
                            // A declaration needs a non-empty property followed by ':'; otherwise
                            // nothing is applied and the loop moves on to the next token.
                            if (!"".equals(property) && ":".equals(y2_2.a(yp2, sb))) {
                                y2_2.b(yp2);
                                StringBuilder valueBuilder = new StringBuilder();
                                String value;
                                // The value joins the tokens up to ; or }, and that terminator is
                                // left unread; reaching the end of data gives null and drops the
                                // declaration.
                                while (true) {
                                    int valueStart = yp2.b;
                                    String part = y2_2.a(yp2, sb);
                                    if (part == null) {
                                        value = null;
                                        break;
                                    }
                                    if ("}".equals(part) || ";".equals(part)) {
                                        yp2.i(valueStart);
                                        value = valueBuilder.toString();
                                        break;
                                    }
                                    valueBuilder.append(part);
                                }
                                if (value != null && !"".equals(value)) {
                                    // A ';' terminator is consumed, while a '}' is pushed back so
                                    // the outer loop sees it and closes the rule; only terminated
                                    // declarations are applied.
                                    int valueEnd = yp2.b;
                                    String terminator = y2_2.a(yp2, sb);
                                    boolean terminated = ";".equals(terminator);
                                    if (!terminated && "}".equals(terminator)) {
                                        yp2.i(valueEnd);
                                        terminated = true;
                                    }
                                    if (terminated) {
                                        // Colours set the value together with a flag showing it
                                        // was given; keyword properties change only for the listed
                                        // values, so 'font-weight: normal' leaves k at -1 and
                                        // 'ruby-position: auto' leaves o at -1.
                                        if ("color".equals(property)) {
                                            style.f = cl.a(value, true);
                                            style.g = true;
                                        } else if ("background-color".equals(property)) {
                                            style.h = cl.a(value, true);
                                            style.i = true;
                                        } else if ("ruby-position".equals(property)) {
                                            if ("over".equals(value)) {
                                                style.o = 1;
                                            } else if ("under".equals(value)) {
                                                style.o = 2;
                                            }
                                        } else if ("text-combine-upright".equals(property)) {
                                            // Turned on by 'all' or by any value beginning with
                                            // 'digits'; any other value turns it off, even if an
                                            // earlier declaration turned it on.
                                            style.p = "all".equals(value) || value.startsWith("digits");
                                        } else if ("text-decoration".equals(property)) {
                                            if ("underline".equals(value)) {
                                                style.j = 1;
                                            }
                                        } else if ("font-family".equals(property)) {
                                            style.e = ow.h(value);
                                        } else if ("font-weight".equals(property)) {
                                            if ("bold".equals(value)) {
                                                style.k = 1;
                                            }
                                        } else if ("font-style".equals(property)) {
                                            if ("italic".equals(value)) {
                                                style.l = 1;
                                            }
                                        } else if ("font-size".equals(property)) {
                                            // The value must match y2_2.d: group 2 picks the unit
                                            // code (px 1, em 2, % 3) and group 1 is parsed as the
                                            // float size. A non-matching value is only logged,
                                            // while a matched unit outside those three throws.
                                            Matcher matcher = y2_2.d.matcher(ow.h(value));
                                            if (!matcher.matches()) {
                                                Ab.x("WebvttCssParser", "Invalid font-size: '" + value + "'.");
                                            } else {
                                                switch (matcher.group(2)) {
                                                    case "px":
                                                        style.m = 1;
                                                        break;
                                                    case "em":
                                                        style.m = 2;
                                                        break;
                                                    case "%":
                                                        style.m = 3;
                                                        break;
                                                    default:
                                                        throw new IllegalStateException();
                                                }
                                                style.n = Float.parseFloat(matcher.group(1));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A rule is kept only once its closing brace has been seen; a rule cut off by
                    // the end of data is discarded.
                    if ("}".equals(next)) {
                        styles.add(style);
                    }
                }
                styleList.addAll(styles);
            } else {
                Pattern pattern = G2_2.a;
                Charset charset = qw.c;
                String line = yp.H(charset);
                A2_2 cue = null;
                // A cue starts either with a line matching G2_2.a or with an identifier line
                // followed by such a line; the identifier is passed trimmed. A blank line reaching
                // here becomes an empty identifier if the next line matches; if neither line
                // matches, both are consumed and no cue is added.
                if (line != null) {
                    Pattern cuePattern = G2_2.a;
                    Matcher matcher = cuePattern.matcher(line);
                    if (matcher.matches()) {
                        cue = G2_2.c(null, matcher, yp, styleList);
                    } else {
                        String nextLine = yp.H(charset);
                        if (nextLine != null) {
                            Matcher nextMatcher = cuePattern.matcher(nextLine);
                            if (nextMatcher.matches()) {
                                cue = G2_2.c(line.trim(), nextMatcher, yp, styleList);
                            }
                        }
                    }
                }
                if (cue != null) {
                    cues.add(cue);
                }
            }
        }
    }

    @Override
    public boolean handle(CharSequence sequence, int start, int end, GlyphInfo info) {
        // A glyph whose info.flags has the 4 bit set gets no span. On every path the method
        // returns true.
        if ((info.flags & 4) > 0) {
            return true;
        }
        if ((TextSpannable) this.primary == null) {
            // The TextSpannable is created on the first span and wraps the input directly when it
            // is already Spannable, otherwise a SpannableString of it; later calls add to that
            // same text, so one instance serves one text.
            this.primary = new TextSpannable(sequence instanceof Spannable ? (Spannable) sequence : new SpannableString(sequence));
        }
        GlyphSpan span = new GlyphSpan(info);
        ((TextSpannable) this.primary).setSpan(span, start, end, 33);
        return true;
    }

    @Override
    public void h() {
        // Calls primary's onClick with the ViewGroup in secondary at most once: when the map from
        // o() has a non-null value for any of the first keys.m entries of Qk.y. A null map, or no
        // matching key, does nothing.
        Ax keys = Qk.y;
        bl delegate = (bl) this.primary;
        Map map = delegate.o();
        if (map != null) {
            int size = keys.m;
            for (int i = 0; i < size; i++) {
                if (map.get((String) keys.get(i)) != null) {
                    delegate.onClick((ViewGroup) this.secondary);
                    return;
                }
            }
        }
    }

    /**
     * Ends the animator before logging; the message is written only when the FragmentManager tag
     * is loggable at level 2, which is Log.VERBOSE.
     */
    @Override
    public void onCancel() {
        ((Animator) this.primary).end();
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation " + (FragmentOperation) this.secondary + " has been canceled.");
        }
    }

    @Override
    public void m(Object value) {
        // Kind 21 forwards the value to the Yd in primary. Kind 25 casts it to Ah, queues an L4
        // for the Gh in secondary on Vd.e, then forwards it to the Ky in primary. Any other kind
        // treats the value as ff and calls U0 with the string and z9 held in the slots.
        switch (kind) {
            case 21:
                ((Yd) this.primary).k(value);
                return;
            case 25:
                Ah ah = (Ah) value;
                Vd.e.execute(new L4((Gh) this.secondary, 21));
                ((Ky) this.primary).m(ah);
                return;
            default:
                ((ff) value).U0((String) this.primary, (z9) this.secondary);
                return;
        }
    }

    @Override
    public void n(String text, int code, String detail, boolean flag) {
        // Ignores all four arguments and sends a validatorHtmlLoaded message carrying the id from
        // the map in secondary through zk.b.b; a map without an id puts null, which HashMap
        // accepts.
        Zk zk = (Zk) this.primary;
        HashMap map = new HashMap();
        map.put("messageType", "validatorHtmlLoaded");
        map.put("id", (String) ((Map) this.secondary).get("id"));
        zk.b.b(map);
    }

    @Override
    public String toString() {
        // Kind 7 holds two Limit values and prints them as Bounds{lower=... upper=...}; other
        // kinds fall back to Object's form.
        switch (kind) {
            case 7:
                return "Bounds{lower=" + (Limit) this.primary + " upper=" + (Limit) this.secondary + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void y(Throwable error) {
        // The failure counterpart of m: kind 21 calls a on the Xd in secondary, kind 25 queues the
        // same L4 and forwards the error to the Ky in primary, and other kinds ignore the error.
        switch (kind) {
            case 21:
                ((Xd) this.secondary).a();
                return;
            case 25:
                Vd.e.execute(new L4((Gh) this.secondary, 21));
                ((Ky) this.primary).y(error);
                return;
            default:
                return;
        }
    }

    @Override
    public File a_5() {
        // Builds the path to the volley subfolder of the cache directory on the first call and
        // returns that same File afterwards; it only forms the path and does not create anything
        // on disk.
        if ((File) this.secondary == null) {
            this.secondary = new File(((Context) this.primary).getCacheDir(), "volley");
        }
        return (File) this.secondary;
    }

    @Override
    public JSONObject a_6() {
        return ((bl) this.primary).n();
    }

    public void dispatchActivityCreated(boolean recursive) {
        // Forwards the event to the parent fragment's manager callbacks with recursive set to
        // true, so ancestors are told before this level. The call returns normally only when the
        // local list is empty; otherwise its first entry goes to f_2.g and the method throws.
        FragmentNode parent = ((FragmentController) this.secondary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchActivityCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            com.google.android.material.datepicker.f_2.g(iterator.next());
            throw null;
        }
    }

    @Override
    public PendingResult getInfo() {
        // Returns the pending result at once; the source is handed to an Ly task on the
        // single-thread executor made by the Context constructor, so calls run one after another
        // in order and the result completes from that thread.
        ResultSource source = new ResultSource();
        ((ExecutorService) this.secondary).execute(new Ly(this, 11, source));
        return source.result;
    }

    public void dispatchAttach(boolean recursive) {
        FragmentNode parent = ((FragmentController) this.secondary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchAttach(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            com.google.android.material.datepicker.f_2.g(iterator.next());
            throw null;
        }
    }

    public MultiHolder(EditText editText) {
        // Kind 10 attaches an InputWatcher to the field and installs the shared WatcherFactory as
        // its editable factory. The factory is created once, with double-checked locking on
        // WatcherFactory.lock, and every later holder reuses it.
        this.kind = 10;
        this.primary = editText;
        InputWatcher watcher = new InputWatcher(editText);
        this.secondary = watcher;
        editText.addTextChangedListener(watcher);
        if (WatcherFactory.instance == null) {
            synchronized (WatcherFactory.lock) {
                if (WatcherFactory.instance == null) {
                    WatcherFactory factory = new WatcherFactory();
                    try {
                        // Passing false loads the class without initialising it; any failure,
                        // including a missing class, is swallowed, and the factory is still
                        // published.
                        WatcherFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, WatcherFactory.class.getClassLoader());
                    } catch (Throwable unused) {
                    }
                    WatcherFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(WatcherFactory.instance);
    }

    public void dispatchPreAttach(boolean recursive) {
        FragmentNode parent = ((FragmentController) this.secondary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchPreAttach(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            com.google.android.material.datepicker.f_2.g(iterator.next());
            throw null;
        }
    }

    /**
     * Implemented as a no-op; calls are accepted and nothing changes.
     */
    @Override
    public void d() {
    }

    public MultiHolder(C_2 loader) {
        // Kind 13, used by newExtractor: the flag starts false, so the first call tries the
        // constructor lookup.
        this.kind = 13;
        this.primary = loader;
        this.secondary = new AtomicBoolean(false);
    }

    public void dispatchPostAttach(boolean recursive) {
        FragmentNode parent = ((FragmentController) this.secondary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchPostAttach(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            com.google.android.material.datepicker.f_2.g(iterator.next());
            throw null;
        }
    }

    public Long getLongValue(String key) {
        // Returns long_value for the key, or null when there is no row or the column is NULL.
        // checkThread runs before the query, and the cursor and the query acquired here are
        // released on both the success and the failure path.
        Query query = Query.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        query.bind(key, 1);
        Database database = (Database) this.primary;
        database.checkThread();
        Cursor cursor = database.query(query);
        try {
            Long value = null;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = Long.valueOf(cursor.getLong(0));
            }
            cursor.close();
            query.release();
            return value;
        } catch (Throwable th) {
            cursor.close();
            query.release();
            throw th;
        }
    }

    public void dispatchStop(boolean recursive) {
        FragmentNode parent = ((FragmentController) this.secondary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchStop(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            com.google.android.material.datepicker.f_2.g(iterator.next());
            throw null;
        }
    }

    public ArrayList getWorkTags(String id) {
        // DISTINCT drops duplicate tags. A null id binds SQL NULL, and because '=' never matches
        // NULL the list is then empty. The list starts with room for the cursor's row count.
        Query query = Query.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bind(id, 1);
        }
        Database database = (Database) this.primary;
        database.checkThread();
        Cursor cursor = database.query(query);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            cursor.close();
            query.release();
            return arrayList;
        } catch (Throwable th) {
            cursor.close();
            query.release();
            throw th;
        }
    }

    public void insertPreference(Entry entry) {
        // Wraps the adapter insert in a transaction: markSuccessful is reached only if insert
        // returns normally, and endTransaction runs in any case, so a throwing insert leaves the
        // transaction unmarked and the exception propagates.
        Database database = (Database) this.primary;
        database.checkThread();
        database.beginTransaction();
        try {
            ((EntryAdapter) this.secondary).insert(entry);
            database.markSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void dispatchDetach(boolean recursive) {
        FragmentNode parent = ((FragmentController) this.secondary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchDetach(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            com.google.android.material.datepicker.f_2.g(iterator.next());
            throw null;
        }
    }

    public void postResult(LoadResult result) {
        // Code 0 posts the value to the callback through an Ly task; any other code posts a
        // StatusRunnable carrying that code. Both run later on the handler's thread, never inside
        // this call.
        int code = result.code;
        Handler handler = (Handler) this.secondary;
        AdEventCallback callback = (AdEventCallback) this.primary;
        if (code == 0) {
            handler.post(new Ly(callback, 8, result.value));
        } else {
            handler.post(new StatusRunnable(code, 1, callback));
        }
    }

    public MultiHolder(G7 g7) {
        // Kind 17 starts primary as an empty HashMap next to the G7.
        this.kind = 17;
        this.secondary = g7;
        this.primary = new HashMap();
    }

    /**
     * Builds a grid of minDivisions rows by 10 columns with a wall border and retries until
     * isSolvable passes, at most 10 times. Each accepted board is appended to the list in
     * secondary. The placement loops stop only once they find free cells, so the interior must
     * hold the 3, the 6, the obstacles and up to 18 more cells.
     */
    public int[][] generateBoard(int minDivisions) {
        int[][] board;
        boolean valid;
        int attempts = 0;
        do {
            board = new int[minDivisions][10];
            for (int i = 0; i < minDivisions; i++) {
                for (int j = 0; j < 10; j++) {
                    board[i][j] = (i == 0 || i == minDivisions - 1 || j == 0 || j == 9) ? 1 : 0;
                }
            }
            // Candidate cells for the 6, as {row, column}: the top-right, bottom-left and
            // bottom-right interior corners. The 3 always sits at the top-left corner (1, 1).
            int[][] startPositions = {
                    {1, board[0].length - 2},
                    {board.length - 2, 1},
                    {board.length - 2, board[0].length - 2}
            };
            board[1][1] = 3;
            Random random = (Random) this.primary;
            int[] startPos = startPositions[random.nextInt(3)];
            board[startPos[0]][startPos[1]] = 6;
            // For 10 rows the interior is 8 x 8 = 64 cells, and 64 * 0.15 = 9.6 truncates to 9
            // obstacles.
            int availableCells = (board.length - 2) * (board[0].length - 2);
            int numObstacles = (int) (availableCells * 0.15f);
            while (numObstacles > 0) {
                int width = random.nextInt(board[0].length - 2) + 1;
                int height = random.nextInt(board.length - 2) + 1;

                // An obstacle stays only if the board is still solvable; otherwise the cell goes
                // back to 0 and another random cell is tried. Occupied cells are skipped without
                // counting, so the loop ends with exactly numObstacles new walls.
                if (board[height][width] == 0) {
                    board[height][width] = 1;

                    if (!isSolvable(board)) {
                        board[height][width] = 0;
                    } else {
                        numObstacles--;
                    }
                }
            }
            // Draws 3 to 6 cells of 4, 3 to 8 of 5 and 2 to 4 of 2, placed without any
            // reachability check; this is why isSolvable runs again below, and a failure restarts
            // from a fresh board.
            placeRandomCells(board, 3 + random.nextInt(4), 4);
            placeRandomCells(board, 3 + random.nextInt(6), 5);
            placeRandomCells(board, 2 + random.nextInt(3), 2);
            valid = isSolvable(board);
            attempts++;
        } while (!valid && attempts < 10);

        // After 10 unsolvable attempts the method throws instead of returning a bad board.
        if (!valid) {
            throw new RuntimeException("Failed to generate valid level after 10 attempts");
        }
        ((ArrayList) this.secondary).add(board);
        return board;
    }

    public void placeRandomCells(int[][] board, int x, int y) {
        // Writes y into x distinct empty interior cells chosen at random; wx is the column and the
        // row is drawn separately. Cells that are not 0 are retried without counting, and an x of
        // 0 or less writes nothing.
        while (x > 0) {
            Random random = (Random) this.primary;
            int wx = random.nextInt(board[0].length - 2) + 1;
            int[] row = board[random.nextInt(board.length - 2) + 1];
            if (row[wx] == 0) {
                row[wx] = y;
                x--;
            }
        }
    }

    public void dispatchCreate(boolean recursive) {
        FragmentNode parent = ((FragmentController) this.secondary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchCreate(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            com.google.android.material.datepicker.f_2.g(iterator.next());
            throw null;
        }
    }

    public void setDelegate(State delegate) {
        // Swaps in the new value under the x_2's lock, and posts its j runnable to the main thread
        // only when the previous value equalled the x_2.k marker. Success and Failure states also
        // complete the ResultFuture in secondary; other states leave it pending.
        x_2 liveData = (x_2) this.primary;
        boolean post;
        synchronized (liveData.a) {
            post = liveData.f == x_2.k;
            liveData.f = delegate;
        }
        if (post) {
            MainExecutor.getInstance().post(liveData.j);
        }
        if (delegate instanceof Success) {
            ((ResultFuture) this.secondary).set((Success) delegate);
        } else if (delegate instanceof Failure) {
            ((ResultFuture) this.secondary).setException(((Failure) delegate).cause);
        }
    }

    public void dispatchDestroy(boolean recursive) {
        // Same forwarding as the other dispatch methods; the host context read here is not passed
        // to the parent.
        FragmentController controller = (FragmentController) this.secondary;
        Context context = controller.host.context;
        FragmentNode parent = controller.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchDestroy(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            com.google.android.material.datepicker.f_2.g(iterator.next());
            throw null;
        }
    }

    public void dispatchResume(boolean recursive) {
        FragmentController controller = (FragmentController) this.secondary;
        Context context = controller.host.context;
        FragmentNode parent = controller.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchResume(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            com.google.android.material.datepicker.f_2.g(iterator.next());
            throw null;
        }
    }

    public void dispatchSaveState(boolean recursive) {
        FragmentNode parent = ((FragmentController) this.secondary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchSaveState(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            com.google.android.material.datepicker.f_2.g(iterator.next());
            throw null;
        }
    }

    public void dispatchPause(boolean recursive) {
        FragmentNode parent = ((FragmentController) this.secondary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchPause(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            com.google.android.material.datepicker.f_2.g(iterator.next());
            throw null;
        }
    }

    public void dispatchStart(boolean recursive) {
        FragmentNode parent = ((FragmentController) this.secondary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchStart(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            com.google.android.material.datepicker.f_2.g(iterator.next());
            throw null;
        }
    }

    public void dispatchViewCreated(boolean recursive) {
        FragmentNode parent = ((FragmentController) this.secondary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchViewCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            com.google.android.material.datepicker.f_2.g(iterator.next());
            throw null;
        }
    }

    public void dispatchViewDestroyed(boolean recursive) {
        FragmentNode parent = ((FragmentController) this.secondary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchViewDestroyed(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            com.google.android.material.datepicker.f_2.g(iterator.next());
            throw null;
        }
    }

    /**
     * Generic constructor with the slots in secondary, primary order; the boolean is not stored
     * and only tells this overload apart from the one below.
     */
    public MultiHolder(Object secondaryValue, Object primaryValue, int kind, boolean flag) {
        this.kind = kind;
        this.primary = primaryValue;
        this.secondary = secondaryValue;
    }

    /**
     * Generic constructor with the slots in primary, kind, secondary order; the caller chooses
     * kind and must supply the types that the matching methods will cast to.
     */
    public MultiHolder(Object primaryValue, int kind, Object secondaryValue) {
        this.kind = kind;
        this.primary = primaryValue;
        this.secondary = secondaryValue;
    }

    /**
     * Kind 1 keeps the string in secondary and the DisplayInfo in primary; the listener argument
     * is not stored.
     */
    public MultiHolder(String str, DisplayInfo displayInfo, EventListener listener) {
        this.kind = 1;
        this.secondary = str;
        this.primary = displayInfo;
    }
}
