package com.example.dungeoncrawlerskele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.mk;

import org.junit.Test;

import app.subtitle.MultiHolder;
import display.DisplayInfo;

/** The level generator behind G1 and G19: every layout is walled, complete and solvable. */
public class LevelGeneratorTest extends GameTestBase {
    @Test
    public void everyGeneratedLevelIsWalledCompleteAndSolvable() {
        for (int i = 0; i < 300; i++) {
            mk gen = new mk();
            int[][] layout = (int[][]) gen.k;
            assertEquals(DisplayInfo.rowCount, layout.length);
            for (int row = 0; row < layout.length; row++) {
                for (int col = 0; col < 10; col++) {
                    boolean edge = row == 0 || col == 0 || row == layout.length - 1 || col == 9;
                    assertTrue(!edge || layout[row][col] == 1);
                }
            }
            assertTrue(MultiHolder.isSolvable(layout));
            assertEquals(3, layout[gen.l()[1]][gen.l()[0]]);
            assertEquals(1, gen.o(6).size());
            assertTrue(gen.o(4).size() >= 3 && gen.o(4).size() <= 6);
            assertTrue(gen.o(5).size() >= 3 && gen.o(5).size() <= 8);
            assertTrue(gen.o(2).size() >= 2 && gen.o(2).size() <= 4);
        }
    }

    @Test
    public void aWalledOffTargetOrAMissingStartIsNotSolvable() {
        int[][] board = {
                {1, 1, 1, 1, 1},
                {1, 3, 0, 1, 1},
                {1, 0, 1, 4, 1},
                {1, 1, 1, 1, 1}};
        assertFalse(MultiHolder.isSolvable(board));
        board[1][3] = 0;
        assertTrue(MultiHolder.isSolvable(board));
        board[1][1] = 0;
        assertFalse(MultiHolder.isSolvable(board));
    }
}
