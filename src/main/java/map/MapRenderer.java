/*
 * Loads each tile bitmap once, scaled to a tileSize square, and draws the whole board on every
 * call. Each cell gets a floor or wall base, then gold or a slot machine with the glow frame the
 * caller picks by frameIndex, and last every xp orb centred on its cell. Drawing order sets the
 * layering, so orbs sit above all tiles.
 */
package map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import board.Tile;
import level.Board;

import com.example.dungeoncrawlerskele.R;

/**
 * Draws the board: floor, walls, gold and slot machines, the slot machines under an animated
 * glow, then the xp orbs. Cell (x, y) is drawn at (x * cellSize, y * cellSize).
 */
public final class MapRenderer {
    private final Bitmap floor, wall, gold, slotMachine;
    // The glow frames that the tile animation cycles through.
    public final Object frames;

    public MapRenderer(Context context, int tileSize) {
        floor = load(context, R.drawable.tile_floor, tileSize);
        wall = load(context, R.drawable.tile_wall, tileSize);
        gold = load(context, R.drawable.tile_gold, tileSize);
        slotMachine = load(context, R.drawable.tile_slot, tileSize);
        // The two glow frames sit behind an Object field, so draw casts it back to Bitmap[].
        frames = new Bitmap[]{load(context, R.drawable.tile_glow_1, tileSize), load(context, R.drawable.tile_glow_2, tileSize)};
    }

    private static Bitmap load(Context context, int resId, int tileSize) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // Each bitmap is scaled to exactly tileSize by tileSize, so tiles meet edge to edge only
        // when draw's cellSize equals tileSize.
        return Bitmap.createScaledBitmap(bitmap, tileSize, tileSize, true);
    }

    public void draw(Canvas canvas, Tile[][] tiles, Integer cellSize, int frameIndex, Bitmap orbFrame, Board board) {
        // frameIndex must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
        Bitmap glow = ((Bitmap[]) frames)[frameIndex];
        for (int y = 0; y < tiles.length; y++) {
            for (int x = 0; x < tiles[y].length; x++) {
                Tile tile = tiles[y][x];
                // Example: cell (3, 2) at cellSize 48 is drawn at (144, 96).
                float left = x * cellSize;
                float top = y * cellSize;
                // The gold and slot layers go on top of the base, so they need art with
                // transparent areas for the floor to show.
                canvas.drawBitmap(tile.wall ? wall : floor, left, top, null);
                if (tile.gold) {
                    canvas.drawBitmap(gold, left, top, null);
                }
                if (tile.slotMachine) {
                    canvas.drawBitmap(slotMachine, left, top, null);
                    canvas.drawBitmap(glow, left, top, null);
                }
            }
        }
        // A copy, because the main thread adds and removes orbs while this draws.
        for (Integer[] orb : board.xpOrbs.toArray(new Integer[0][])) {
            // orb[0] is the column and orb[1] the row; the offsets centre the orb bitmap on the
            // cell whatever its size.
            canvas.drawBitmap(orbFrame, orb[0] * cellSize + cellSize / 2f - orbFrame.getWidth() / 2f,
                    orb[1] * cellSize + cellSize / 2f - orbFrame.getHeight() / 2f, null);
        }
    }
}
