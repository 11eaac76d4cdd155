package app.sprite2;

import android.graphics.Bitmap;
import android.os.Handler;

import app.core.ComponentHolder;
import app.work.core.Loader;
import types.CharacterType;
import app.state.GameContext;
import game.Actor;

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

    public ComponentHolder world;

    public Loader spriteSheets;

    public GameContext resources;
    public CharacterType enemyType;

    /**
     * Raw HashMap, so keys and values are untyped and reads need casts.
     */
    public HashMap cache;

    // Each enemy's state at the last tick, so a new state restarts the cursor.
    public final HashMap<Actor, Integer> states = new HashMap<>();

    // animation frames
    public Bitmap[] idleFrames;
    public Bitmap[] walkFrames;
    public Bitmap[] runFrames;
    public Bitmap[] jumpFrames;
    public Bitmap[] fallFrames;
    public Bitmap[] attackFrames;
    public Bitmap[] idleFlipped;

    /**
     * Repost interval of the enemy animation in ms (DispatchRunnable case 12).
     */
    public int frameIndex;
}
