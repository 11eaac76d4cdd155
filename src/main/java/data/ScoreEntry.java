/*
 * A mutable holder for one int score, 0 until set.
 */
package data;

/**
 * One recorded score.
 */
public final class ScoreEntry {
    public int score;
}
