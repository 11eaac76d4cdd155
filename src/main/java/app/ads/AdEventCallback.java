/*
 * Bundles unrelated helpers into one class. preferences and payload are untyped slots that callers
 * cast. directionOf and swipeLength interpret swipe gestures. spawnText and update manage a shared
 * list of floating texts under the instance lock.
 */
package app.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import game.render.GameView;
import types.TextStyle;
import ui.FloatingText;

/**
 * Small game helpers that share one class, chosen by kind: 17 holds the shared preferences, 18
 * does the swipe maths for the game view in payload, 21 manages the floating texts, and 26 stands
 * for an ad request builder, which needs nothing here. The View constructor is handed the decor
 * view for the system-bar controllers, which keep nothing of it.
 */
public final class AdEventCallback {
    public Object preferences;
    public Object payload;
    public final List<FloatingText> items = new ArrayList<>();

    public AdEventCallback(int kind, boolean unused) {
    }

    public AdEventCallback(int kind) {
    }

    public AdEventCallback(View view) {
    }

    /**
     * Direction of a swipe by its longer axis: 1 up, 2 down, 3 left, 4 right (y grows downwards).
     * A tie between the axes counts as vertical.
     */
    public static int directionOf(float dx, float dy) {
        // The x distance must be strictly greater: dx = 3 with dy = -3 is a tie, so the swipe
        // counts as vertical and gives 1, up.
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx > 0 ? 4 : 3;
        }
        return dy > 0 ? 2 : 1;
    }

    /**
     * Length of a swipe in whole tiles along its longer axis, rounded up, so any movement counts
     * as at least one tile and a touch without movement as none.
     */
    public int swipeLength(float startX, float startY, float endX, float endY) {
        float length = Math.max(Math.abs(endX - startX), Math.abs(endY - startY));
        // For example, 130 px on a 64 px cell gives ceil(2.03) = 3 tiles; payload must be a
        // GameView or the cast fails.
        return (int) Math.ceil(length / ((GameView) payload).getCellSize());
    }

    /** Shows text at grid cell (x, y) in the given style. */
    public synchronized void spawnText(String text, int x, int y, TextStyle style) {
        // Takes the same lock as update, so texts added from another thread never race the removal
        // loop.
        items.add(new FloatingText(text, x, y, style));
    }

    /** Advances every text and drops those past their duration. */
    public synchronized void update() {
        // One timestamp is taken per pass, so every text is judged against the same moment.
        long now = System.currentTimeMillis();
        Iterator<FloatingText> it = items.iterator();
        // Removing through the iterator lets the list shrink during the walk without a
        // ConcurrentModificationException.
        while (it.hasNext()) {
            FloatingText text = it.next();
            // A text whose age equals its duration is removed rather than updated.
            if (now - text.startTime >= text.durationMillis) {
                it.remove();
            } else {
                text.update();
            }
        }
    }
}
