/*
 * Static ints shared app-wide; they read 0 until start-up code sets them.
 */
package display;

/** Screen metrics measured once at start-up: the board is 10 tiles wide. */
public final class DisplayInfo {
    public static int rowCount;
    public static int screenHeight;
    public static int tileSize;
}
