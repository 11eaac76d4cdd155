/*
 * Covers the activity leaving and coming back. Pausing must stop and release the music and clear
 * the player field. Resuming must start new music and hide the system bars again. barsHidden()
 * reads the bar state from the window's insets controller. The bars are shown by hand before
 * pausing, so the check after resume proves the game hides them again.
 */
package com.example.dungeoncrawlerskele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.media.MediaPlayer;
import android.view.InsetsController;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Pause and resume, and the system bars hidden from the start. */
public class ScreenLifecycleTest extends GameTestBase {
    /** The window's insets controller records the bar types the app asked to keep visible. */
    private boolean barsHidden() {
        WindowInsetsController bars = activity.getWindow().getInsetsController();
        // Hidden means systemBars is absent from the requested visible types, and swiping shows
        // the bars only for a while.
        return (((InsetsController) bars).getRequestedVisibleTypes() & WindowInsets.Type.systemBars()) == 0
                && bars.getSystemBarsBehavior() == WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;
    }

    @Test
    public void leavingStopsAndReleasesTheMusicAndReturningRestartsItWithBarsHidden() {
        // Checked on the first activity, before launchWithMusic() replaces it.
        assertTrue(barsHidden());
        launchWithMusic();
        MediaPlayer music = activity.musicPlayer.player;
        assertTrue(music.isPlaying());
        activity.getWindow().getInsetsController().show(WindowInsets.Type.systemBars());
        // The same instrumentation Robolectric drives the lifecycle with: leave the app, come back.
        Instrumentation phone = ActivityThread.currentActivityThread().getInstrumentation();

        phone.callActivityOnPause(activity);
        assertNull(activity.musicPlayer.player);
        // END is the state of a MediaPlayer that has been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());

        phone.callActivityOnResume(activity);
        // Resume creates a new player rather than restarting the released one.
        assertTrue(activity.musicPlayer.player.isPlaying());
        assertTrue(barsHidden());
    }
}
