package game;

import java.util.function.ToIntFunction;

import data.ScoreEntry;

/**
 * A {@code ToIntFunction} whose {@code kind} selects the sort key: a path node's
 * cost plus estimate (0), a score entry's score (1), or the boxed integer itself.
 */
public final class KeyExtractor implements ToIntFunction<Object> {

    public final int kind;

    public KeyExtractor(int kind) {
        this.kind = kind;
    }

    /**
     * A kind that doesn't match the object's type throws ClassCastException. The default branch
     * throws NullPointerException on a null Integer.
     */
    @Override
    public int applyAsInt(Object obj) {
        switch (kind) {
            case 0:
                PathNode n = (PathNode) obj;
                // This is f = g + h. A node with cost 4 and estimate 3 sorts by 7.
                return n.cost + n.estimate;
            case 1:
                return ((ScoreEntry) obj).score;
            default:
                return (Integer) obj;
        }
    }
}
