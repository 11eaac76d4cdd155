/*
 * Turns a generator layout into a grid of Tile objects, keeping only the wall, slot-machine and
 * gold flags of each cell, and tracks the cells holding xp orbs in a list.
 */
package level;

import java.util.ArrayList;

import board.Tile;

/**
 * The map of one dungeon level, built from a generator layout indexed [row][col]. Layout codes: 1
 * wall, 2 slot machine, 5 gold; every other code (0 floor, 3 player spawn, 4 enemy spawn, 6 boss
 * spawn) is floor.
 */
public final class Board {
    public final int width;
    public final int height;
    public final Tile[][] tiles;
    // Cells {x, y} holding an xp orb left by a dead enemy.
    public final ArrayList<Integer[]> xpOrbs = new ArrayList<>();

    public Board(int[][] layout) {
        height = layout.length;
        // Width comes from row 0, so the layout must be non-empty and rectangular, or the
        // constructor throws.
        width = layout[0].length;
        tiles = new Tile[height][width];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                Tile tile = new Tile();
                int code = layout[row][col];
                // A layout code sets at most one of the three flags, since each compares against a
                // different value.
                tile.wall = code == 1;
                tile.slotMachine = code == 2;
                tile.gold = code == 5;
                tiles[row][col] = tile;
            }
        }
    }

    /** x is the column and y the row. */
    public Tile getTile(int x, int y) {
        // The arguments are swapped because tiles is stored [row][col]: getTile(2, 5) reads
        // tiles[5][2].
        return tiles[y][x];
    }

    public boolean hasXpOrb(int x, int y) {
        for (Integer[] orb : xpOrbs) {
            // The Integer entries are unboxed to compare with the int arguments, so this is a
            // value match, not identity; the scan is linear in the orb count.
            if (orb[0] == x && orb[1] == y) return true;
        }
        return false;
    }
}
