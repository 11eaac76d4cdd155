package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;

import app.ads.AdEventCallback;
import types.SoundEffect;

/**
 * The game's sound effects. k is the SoundPool and n the stream id of the last play of each
 * effect, so that the looping slot sound can be stopped. Nothing plays while sfxOn is off.
 */
public final class sd {
    public final AdEventCallback prefs;
    public final SoundPool k;
    public final HashMap<SoundEffect, Integer> n = new HashMap<>();
    private final HashMap<SoundEffect, Integer> soundIds = new HashMap<>();

    public sd(AdEventCallback prefs) {
        this.prefs = prefs;
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build();
        k = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(attributes).build();
    }

    /** Loads the raw sound resId as effect. */
    public void b(Context context, int resId, SoundEffect effect) {
        soundIds.put(effect, k.load(context, resId, 1));
    }

    /** Plays effect once; SLOTS loops until its stream is stopped. */
    public void c(SoundEffect effect) {
        if (!((SharedPreferences) prefs.preferences).getBoolean("sfxOn", true)) {
            return;
        }
        int loop = effect == SoundEffect.SLOTS ? -1 : 0;
        n.put(effect, k.play(soundIds.get(effect), 1.0F, 1.0F, 1, loop, 1.0F));
    }
}
