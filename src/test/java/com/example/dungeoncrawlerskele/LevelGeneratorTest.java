/*
 * Runs the level generator many times, since its layouts are random. Each layout must be walled on
 * every edge, must contain exactly one cell of 6, and must have counts of 4, 5 and 2 cells within
 * fixed ranges. The spawn cell must hold 3, and MultiHolder.isSolvable must accept the layout. A
 * small hand-built grid then checks that isSolvable rejects a walled-off 4 and a grid with no 3.
 */
package com.example.dungeoncrawlerskele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.subtitle.MultiHolder;
import game.GameHelper;
import display.DisplayInfo;

/** The level generator behind the start and each new level: every layout is walled, complete and solvable. */
public class LevelGeneratorTest extends GameTestBase {
    @Test
    public void everyGeneratedLevelIsWalledCompleteAndSolvable() {
        for (int i = 0; i < 300; i++) {
            GameHelper gen = new GameHelper();
            int[][] layout = gen.layout;
            assertEquals(DisplayInfo.rowCount, layout.length);
            for (int row = 0; row < layout.length; row++) {
                for (int col = 0; col < 10; col++) {
                    // The layouts are 10 columns wide, so column 9 is the right edge.
                    boolean edge = row == 0 || col == 0 || row == layout.length - 1 || col == 9;
                    assertTrue(!edge || layout[row][col] == 1);
                }
            }
            assertTrue(MultiHolder.isSolvable(layout));
            // spawnCell() returns {x, y} while the layout is indexed [row][col], so the two are
            // swapped here.
            assertEquals(3, layout[gen.spawnCell()[1]][gen.spawnCell()[0]]);
            assertEquals(1, gen.cellsOf(6).size());
            assertTrue(gen.cellsOf(4).size() >= 3 && gen.cellsOf(4).size() <= 6);
            assertTrue(gen.cellsOf(5).size() >= 3 && gen.cellsOf(5).size() <= 8);
            assertTrue(gen.cellsOf(2).size() >= 2 && gen.cellsOf(2).size() <= 4);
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
        // Opening row 1, column 3 joins the 3 at (1,1) to the 4 through (1,2), (1,3) and down to
        // (2,3).
        board[1][3] = 0;
        assertTrue(MultiHolder.isSolvable(board));
        // The path is still open. Only the 3 is gone, and that alone makes the grid unsolvable.
        board[1][1] = 0;
        assertFalse(MultiHolder.isSolvable(board));
    }
}
