package com.example.dungeoncrawlerskele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.media.MediaPlayer;
import android.view.InsetsController;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.core.ComponentHolder;
import game.Goblin;
import game.Player;

/** G19's level banner, G20 pause and resume, and the system bars hidden from the start. */
public class ScreenLifecycleTest extends GameTestBase {
    private String text(String idName) { return ((TextView) activity.findViewById(id(idName))).getText().toString(); }

    /** The window's insets controller records the bar types the app asked to keep visible. */
    private boolean barsHidden() {
        WindowInsetsController bars = activity.getWindow().getInsetsController();
        return (((InsetsController) bars).getRequestedVisibleTypes() & WindowInsets.Type.systemBars()) == 0
                && bars.getSystemBarsBehavior() == WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;
    }

    @Test
    public void killingTheBossTypesTheNextLevelBannerThenFadesItOut() {
        Player p = readyPlayer();
        Goblin boss = world().primary;
        boss.x = p.x + 1;
        boss.y = p.y;
        boss.setHealth(1);
        swipe(1, 0);
        assertEquals(2, game().level);
        assertTrue(shown("level_banner"));
        int y = p.y;
        swipe(0, 1);
        assertEquals(y, p.y);

        idle(1000);
        assertEquals("Level 2", text("message_headline"));
        assertEquals(ComponentHolder.typeForLevel(2).displayName, text("message_body"));
        idle(3000);
        assertFalse(shown("level_banner"));
    }

    @Test
    public void leavingStopsAndReleasesTheMusicAndReturningRestartsItWithBarsHidden() {
        assertTrue(barsHidden());
        launchWithMusic();
        MediaPlayer music = activity.musicPlayer.player;
        assertTrue(music.isPlaying());
        activity.getWindow().getInsetsController().show(WindowInsets.Type.systemBars());
        // The same instrumentation Robolectric drives the lifecycle with: leave the app, come back.
        Instrumentation phone = ActivityThread.currentActivityThread().getInstrumentation();

        phone.callActivityOnPause(activity);
        assertNull(activity.musicPlayer.player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());

        phone.callActivityOnResume(activity);
        assertTrue(activity.musicPlayer.player.isPlaying());
        assertTrue(barsHidden());
    }
}
