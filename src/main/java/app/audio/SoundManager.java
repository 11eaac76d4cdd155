/*
 * Loads effects into a SoundPool keyed by SoundEffect and plays them on demand, checking the sfxOn
 * preference on every call. load must come before play for each effect.
 */
package app.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;

import app.ads.AdEventCallback;
import types.SoundEffect;

/**
 * The game's sound effects. soundPool plays them, and streamIds holds the stream id of the last
 * play of each effect, so that the looping slot sound can be stopped. Nothing plays while sfxOn is
 * off.
 */
public final class SoundManager {
    public final AdEventCallback prefs;
    public final SoundPool soundPool;
    public final HashMap<SoundEffect, Integer> streamIds = new HashMap<>();
    private final HashMap<SoundEffect, Integer> soundIds = new HashMap<>();

    public SoundManager(AdEventCallback prefs) {
        this.prefs = prefs;
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build();
        // When more than 8 streams would play at once, the pool stops one of them to make room.
        soundPool = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(attributes).build();
    }

    /** Loads the raw sound resId as effect. */
    public void load(Context context, int resId, SoundEffect effect) {
        // The sound id comes back at once while decoding goes on, so a play made before decoding
        // finishes may be silent.
        soundIds.put(effect, soundPool.load(context, resId, 1));
    }

    /** Plays effect once; SLOTS loops until its stream is stopped. */
    public void play(SoundEffect effect) {
        if (!((SharedPreferences) prefs.preferences).getBoolean("sfxOn", true)) {
            return;
        }
        // A loop value of -1 repeats until the stream is stopped; 0 plays once.
        int loop = effect == SoundEffect.SLOTS ? -1 : 0;
        // Unboxing fails for an effect that was never loaded. A failed play stores stream id 0,
        // and each play overwrites the stream id of the effect's previous play.
        streamIds.put(effect, soundPool.play(soundIds.get(effect), 1.0F, 1.0F, 1, loop, 1.0F));
    }
}
