/*
 * Checks the music, sound-effect and vibration toggles through the real activity. Each test taps a
 * toggle, reads the flag stored in the "GamePrefs" preferences and the icon's source resource,
 * then plays a swipe to see whether music, the coin sound or the critical-hit vibration follows
 * the flag. Each toggle is flipped once and then flipped back from the upgrade picker or the
 * game-over menu, so both copies of the button are covered.
 */
package com.example.dungeoncrawlerskele;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.ImageButton;

import org.junit.Test;

import game.Player;

/** The settings on the upgrade screen and the menu, and what each setting governs. */
public class SettingsTest extends GameTestBase {
    /**
     * Mode 0 is Context.MODE_PRIVATE; every flag the tests assert is read from this one store.
     */
    private SharedPreferences prefs() { return activity.getSharedPreferences("GamePrefs", 0); }

    /** The resource of the shown button's icon. */
    private int icon(String idName) {
        // Start.find returns the first shown view with the id, so the icon comes from whichever
        // overlay holds the toggle right now; the drawable's shadow reports the resource it was
        // created from.
        return shadowOf(((ImageButton) Start.find(activity.getWindow().getDecorView(), id(idName))).getDrawable()).getCreatedFromResId();
    }

    /**
     * The Robolectric SoundPool shadow remembers every resource played, so a sound from anywhere
     * earlier in the test also counts.
     */
    private boolean played(int rawId) { return shadowOf(activity.soundPlayer.soundPool).wasResourcePlayed(rawId); }

    @Test
    public void musicToggleOnTheUpgradeScreenAndTheMenuFlipsTheSettingItsIconAndTheMusic() {
        launchWithMusic();
        MediaPlayer music = activity.musicPlayer.player;
        assertTrue(music.isPlaying());
        tap("music_toggle");
        // The default of true makes this fail unless false was actually stored.
        assertFalse(prefs().getBoolean("musicOn", true));
        assertEquals(R.drawable.no_music_note_24, icon("music_toggle"));
        assertFalse(music.isPlaying());

        gameOver();
        // After game over the menu's copy of the toggle still shows the off icon set on the
        // earlier screen.
        assertEquals(R.drawable.no_music_note_24, icon("music_toggle"));
        tap("music_toggle");
        // Default false here, so only a stored true passes.
        assertTrue(prefs().getBoolean("musicOn", false));
        assertEquals(R.drawable.music_note, icon("music_toggle"));
        assertTrue(music.isPlaying());
    }

    @Test
    public void soundToggleStoresSfxOnShowsItsIconAndSilencesEffects() {
        tap("sfx_toggle");
        assertFalse(prefs().getBoolean("sfxOn", true));
        assertEquals(R.drawable.volume_off_24, icon("sfx_toggle"));
        Player p = readyPlayer();
        // Gold on the cell to the right means the one-cell swipe collects it.
        board().getTile(p.x + 1, p.y).gold = true;
        swipe(1, 0);
        assertFalse(played(R.raw.sfx_coin_collect));

        p.showUpgradePicker();
        tap("sfx_toggle");
        assertTrue(prefs().getBoolean("sfxOn", false));
        assertEquals(R.drawable.volume_up_24, icon("sfx_toggle"));
        pickOpeningCard();
        board().getTile(p.x + 1, p.y).gold = true;
        swipe(1, 0);
        assertTrue(played(R.raw.sfx_coin_collect));
    }

    @Test
    public void vibrationToggleStoresVibrationOnShowsItsIconAndGovernsCriticalHits() {
        Vibrator vibrator = (Vibrator) activity.getSystemService("vibrator");
        tap("vibration_toggle");
        assertFalse(prefs().getBoolean("vibrationOn", true));
        assertEquals(R.drawable.smartphone_24, icon("vibration_toggle"));
        Player p = readyPlayer();
        // A crit chance of 100 makes every blow critical, so only the setting decides whether the
        // vibrator fires.
        p.critChance = 100;
        placeEnemy(p.x + 1, p.y);
        swipe(1, 0);
        // With vibration off nothing reached the vibrator, so its shadow has no pattern.
        assertNull(shadowOf(vibrator).getPattern());

        p.showUpgradePicker();
        tap("vibration_toggle");
        assertTrue(prefs().getBoolean("vibrationOn", false));
        assertEquals(R.drawable.smartphone_vibrate_24, icon("vibration_toggle"));
        pickOpeningCard();
        // Clears the first enemy before placing a fresh one on the same cell, so the second swipe
        // again strikes an enemy.
        world().members.clear();
        placeEnemy(p.x + 1, p.y);
        swipe(1, 0);
        assertArrayEquals(new long[]{0, 80, 60, 120}, shadowOf(vibrator).getPattern());
    }
}
