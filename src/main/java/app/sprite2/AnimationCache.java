package app.sprite2;

import android.graphics.Bitmap;
import android.os.Handler;

import control.Coordinator;
import store.DataHolder;
import media.Decoder;
import engine.GameContext;

import java.util.HashMap;

/*
 * Cache de animaciones: frames y objetos asociados.
 */
public final class AnimationCache
{
    /**
     * Plain holder with public fields set from outside. Nothing here loads, decodes or advances
     * frames.
     */
    public Handler handler;

    public Coordinator coordinator;

    public DataHolder dataHolder;

    public GameContext resources;
    public Decoder loader;

    /**
     * Raw HashMap, so keys and values are untyped and reads need casts.
     */
    public HashMap cache;

    // animation frames
    public Bitmap[] idleFrames;
    public Bitmap[] walkFrames;
    public Bitmap[] runFrames;
    public Bitmap[] jumpFrames;
    public Bitmap[] fallFrames;
    public Bitmap[] attackFrames;

    /**
     * One cursor for all six frame arrays.
     */
    public int frameIndex;
}
