package data;

/**
 * One recorded score.
 */
public final class ScoreEntry {
    public final int score;

    public ScoreEntry(int score) {
        this.score = score;
    }
}
