/*
 * Plays a scripted session against a real MainActivity under Robolectric and prints what a player
 * would see. The play method builds the activity, hands the game view a BitmapHolder in place of a
 * real surface, then runs each step from the play property, idling the main looper and reporting
 * after every one. The touch, find and idle methods turn a step into input and elapsed time. The
 * report and collect methods walk the view tree for shown texts, progress bars and overlays, and
 * shot combines the holder's last frame with the drawn views into a PNG. The holder is shared with
 * the render thread, so its shown bitmap and frame count are guarded by its monitor.
 */
package com.example.dungeoncrawlerskele;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import game.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the game the way a phone would and plays the steps given in -Dplay, separated by ';':
 * "swipe dx dy", "drag dx dy", "tap view_id_name", "wait ms", "shot file.png". After each step it
 * prints the HUD texts, the visible overlays and the player's cell. Run it with
 * mvn -q test -Dtest=Start -Dplay="swipe 0 300; shot target/screen.png"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Overlay names checked by report; findViewById takes the first view with each id, and it is
     * listed only when shown.
     */
    static final String[] OVERLAYS = {"slot_popup", "reward_panel", "upgrade_screen", "game_over_panel", "credit_panel", "level_banner"};

    MainActivity activity;
    BitmapHolder holder;

    @Test
    public void play() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what the setup left queued on the paused main looper before anything is measured.
        idle(0);
        View game = activity.gameView;
        // Robolectric's SurfaceView has no surface, so the render thread gets one backed by a bitmap.
        holder = new BitmapHolder(game.getWidth(), game.getHeight());
        // Reports the surface the way a real holder would, created first and then sized to the
        // view's laid-out size.
        activity.gameView.surfaceCreated(holder);
        activity.gameView.surfaceChanged(holder, PixelFormat.RGBA_8888, game.getWidth(), game.getHeight());
        report("start");
        try {
            // An unset property gives one empty step, which the "" case skips, so only the start
            // report prints; a trailing ';' is skipped the same way.
            for (String step : System.getProperty("play", "").split(";")) {
                String[] w = step.trim().split("\\s+");
                switch (w[0]) {
                    case "swipe", "drag" -> touch(Float.parseFloat(w[1]), Float.parseFloat(w[2]), w[0].equals("swipe"));
                    // An unknown id name gives id 0, so find returns null and performClick throws.
                    case "tap" -> find(activity.getWindow().getDecorView(), activity.getResources().getIdentifier(w[1], "id", activity.getPackageName())).performClick();
                    case "wait" -> idle(Long.parseLong(w[1]));
                    case "shot" -> shot(w[1]);
                    case "" -> { continue; }
                    default -> throw new IllegalArgumentException("unknown step: " + step);
                }
                // Runs tasks already due so the report sees what the step caused.
                idle(0);
                report(step.trim());
            }
        } finally {
            // Runs even when a step throws, so the game view is always told the surface is gone.
            activity.gameView.surfaceDestroyed(holder);
        }
    }

    /**
     * Touches from the centre of the game view. The down event comes at the current time and a
     * move by dx, dy 50 ms later; for a swipe an up event follows at 100 ms, while a drag sends no
     * up.
     */
    void touch(float dx, float dy, boolean lift) {
        int[] at = new int[2];
        activity.gameView.getLocationInWindow(at);
        float x = at[0] + activity.gameView.getWidth() / 2f, y = at[1] + activity.gameView.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        if (lift) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        }
    }

    /** The shown view with this id (the same id can sit in two overlays). */
    static View find(View v, int id) {
        // Searches depth-first with children in order and returns the first match that is shown,
        // so a hidden copy of the id in another overlay is passed over; returns null if none is
        // shown.
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle(long ms) {
        // Moves the paused main looper's clock on by ms and runs every task that falls due;
        // idle(0) runs only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void report(String step) {
        StringBuilder texts = new StringBuilder(), overlays = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        for (String name : OVERLAYS) {
            View v = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
            if (v != null && v.isShown()) {
                overlays.append(' ').append(name);
            }
        }
        Player p = (Player) activity.gameContext.player;
        System.out.println("> " + step + "\n  texts:" + texts + "\n  overlays:" + (overlays.length() == 0 ? " none" : overlays)
                + "\n  player: cell " + p.x + "," + p.y + " health " + p.health);
    }

    void collect(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        // App resource ids carry package id 0x7f in their top byte; framework and generated ids
        // get no name and are never printed.
        String name = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? activity.getResources().getResourceEntryName(v.getId()) : null;
        // Buttons are TextViews too and are left out, as are empty texts.
        if (name != null && v instanceof TextView t && !(v instanceof Button) && t.getText().length() > 0) {
            out.append(' ').append(name).append("=\"").append(t.getText()).append('"');
        } else if (name != null && v instanceof ProgressBar b) {
            out.append(' ').append(name).append('=').append(b.getProgress()).append('/').append(b.getMax());
        } else if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Writes the last frame of the game surface with the views drawn over it. */
    void shot(String file) throws Exception {
        // Waits for 30 new posted frames, or about 5 s at most, so the picture reflects the latest
        // state.
        holder.awaitFrames(30);
        View root = activity.getWindow().getDecorView();
        Bitmap views = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        View content = activity.findViewById(android.R.id.content);
        int[] at = new int[2];
        content.getLocationInWindow(at);
        Canvas viewCanvas = new Canvas(views);
        // The content is drawn at its window offset so the views line up with the decor-sized
        // bitmap; the rest stays transparent.
        viewCanvas.translate(at[0], at[1]);
        content.draw(viewCanvas);
        Bitmap out = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.BLACK);
        activity.gameView.getLocationInWindow(at);
        // Holding the holder's monitor keeps unlockCanvasAndPost from rewriting shown during the
        // copy.
        synchronized (holder) {
            canvas.drawBitmap(holder.shown, at[0], at[1], null);
        }
        // Views go over the game frame; the black fill shows wherever neither covers.
        canvas.drawBitmap(views, 0, 0, null);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  wrote " + file);
    }

    /** A surface holder whose canvas draws into a bitmap; a posted frame is copied to shown. */
    static final class BitmapHolder implements SurfaceHolder {
        /**
         * The render thread paints into drawing, and shown keeps a copy of the last posted frame.
         * The frames field counts posts and is only touched under the holder's monitor.
         */
        final Bitmap drawing, shown;
        int frames;

        BitmapHolder(int width, int height) {
            drawing = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        synchronized void awaitFrames(int n) throws InterruptedException {
            // The target is counted from the frames at the time of the call, so the method waits
            // for n new ones.
            int target = frames + n;
            long end = System.currentTimeMillis() + 5000;
            while (frames < target && System.currentTimeMillis() < end) {
                // wait releases the monitor so posts can proceed; the deadline ends the wait
                // quietly even if too few frames arrived.
                wait(100);
            }
        }

        /**
         * Every lock returns a canvas over the same bitmap, so earlier drawing persists unless the
         * renderer clears it; the dirty rectangle is ignored.
         */
        @Override public Canvas lockCanvas() { return new Canvas(drawing); }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        @Override public synchronized void unlockCanvasAndPost(Canvas canvas) {
            // Copies the whole frame, then counts it and wakes any awaitFrames caller.
            new Canvas(shown).drawBitmap(drawing, 0, 0, null);
            frames++;
            notifyAll();
        }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, drawing.getWidth(), drawing.getHeight()); }
        @Override public Surface getSurface() { return null; }
        @Override public boolean isCreating() { return false; }
        /**
         * Callback and size methods do nothing, since the test calls surfaceCreated,
         * surfaceChanged and surfaceDestroyed itself.
         */
        @Override public void addCallback(Callback callback) {}
        @Override public void removeCallback(Callback callback) {}
        @Override public void setType(int type) {}
        @Override public void setFixedSize(int width, int height) {}
        @Override public void setSizeFromLayout() {}
        @Override public void setFormat(int format) {}
        @Override public void setKeepScreenOn(boolean screenOn) {}
    }
}
