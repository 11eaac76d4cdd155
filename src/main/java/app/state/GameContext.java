package app.state;

import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.sd;

import app.ads.AdEventCallback;
import app.core.ComponentHolder;
import game.Player;
import level.Board;

/** The running game: dungeon level, player, board, level generator, world and shared helpers. */
public final class GameContext {
    public int level;
    public Player player;
    public Board board;
    public mk generator;
    public ComponentHolder world;
    public AdEventCallback prefsHelper;
    public sd soundManager;
}
