/*
 * Lazily creates one looping MediaPlayer and starts it on play when the musicOn preference allows;
 * later calls reuse that player.
 */
package app.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import app.ads.AdEventCallback;

/**
 * The background music: a looping MediaPlayer for the raw resource resId, made on first play and
 * released by the activity on pause.
 */
public final class SoundHolder {
    public Context context;
    public int resId;
    public MediaPlayer player;

    /**
     * Makes the player if there is none, then starts it when musicOn is set (default on) and it is
     * not playing yet. The player is made even with music off, so the music toggle can start it.
     */
    public void play(AdEventCallback prefs) {
        // Only the first successful call creates a player; if create fails, the next call tries
        // again.
        if (player == null) {
            MediaPlayer created = MediaPlayer.create(context, resId);
            // create gives null when the resource cannot be played.
            if (created == null) {
                return;
            }
            created.setLooping(true);
            player = created;
        }
        // The isPlaying check keeps a repeated call from restarting playback; prefs.preferences
        // must hold a SharedPreferences.
        if (((SharedPreferences) prefs.preferences).getBoolean("musicOn", true) && !player.isPlaying()) {
            player.start();
        }
    }
}
