/*
 * Wraps one MultiHolder of kind 8, created with the generator, and forwards each generate call to
 * its generateBoard.
 */
package mapgen;

import app.subtitle.MultiHolder;

/** Generates level layouts with the board generator of MultiHolder kind 8. */
public final class MapGenerator {
    private final MultiHolder boards = new MultiHolder(8);

    /** A solvable layout of rows x 10 cells, indexed [row][col]. */
    public int[][] generate(int rows) {
        return boards.generateBoard(rows);
    }
}
