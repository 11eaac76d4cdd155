/*
 * A plain holder of public mutable references; nothing here creates, checks or links them, so
 * whoever fills the fields decides when they are valid.
 */
package app.state;

import app.ads.AdEventCallback;
import app.core.ComponentHolder;
import app.audio.SoundManager;
import game.Player;
import game.GameHelper;
import level.Board;

/** The running game: dungeon level, player, board, level generator, world and shared helpers. */
public final class GameContext {
    public int level;
    public Player player;
    public Board board;
    public GameHelper generator;
    public ComponentHolder world;
    public AdEventCallback prefsHelper;
    public SoundManager soundManager;
}
