/*
 * Checks that a KeyExtractor made with kind 1 works as the int key for Comparator.comparingInt and
 * so orders score entries by their score field, lowest first.
 */
package game;

import static org.junit.Assert.assertEquals;

import data.ScoreEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class KeyExtractorTest {
    @Test
    public void kindOneSortsScoreEntriesByScore() {
        // The entries start as 30, 10, 20, so every one of them must move for the sort to pass.
        List<ScoreEntry> scores = new ArrayList<>(Arrays.asList(entry(30), entry(10), entry(20)));

        scores.sort(Comparator.comparingInt(new KeyExtractor(1)));

        assertEquals(10, scores.get(0).score);
        assertEquals(20, scores.get(1).score);
        assertEquals(30, scores.get(2).score);
    }

    private static ScoreEntry entry(int score) {
        ScoreEntry entry = new ScoreEntry();
        entry.score = score;
        return entry;
    }
}
