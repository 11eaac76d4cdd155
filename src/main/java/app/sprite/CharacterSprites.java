/*
 * Cuts a sprite sheet into frame arrays, one per action. The constructor decodes the sheet
 * unscaled. For each action in the spec's frameMap, it slices that action's row into frameWidth by
 * frameHeight tiles, scales them when scale is not 1, and stores them in frames. getFrames looks
 * an action up, and flip returns mirrored copies of a frame array.
 */
package app.sprite;

import types.AnimationState;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CharacterSprites {
    /**
     * The whole decoded sheet, kept after slicing; null when decoding failed.
     */
    public final Bitmap bitmap;
    /**
     * A raw map from AnimationState to Bitmap[].
     */
    public HashMap frames;
    public final int frameHeight;
    public final int frameWidth;
    /**
     * A multiplier applied to each frame's size; 1 keeps the cut tile as it is.
     */
    public final float scale;

    public CharacterSprites(Context context, SpriteSheetInfo spriteSheetSpec) {
        // Frame size and scale are copied from the spec, whose frameMap and rowFrameCounts are
        // read only during construction.
        this.frameWidth = spriteSheetSpec.frameWidth;
        this.frameHeight = spriteSheetSpec.frameHeight;
        this.scale = spriteSheetSpec.scale;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at the file's pixel size, so frame coordinates match the image.
        options.inScaled = false;
        // A missing or undecodable resource gives null rather than throwing.
        Bitmap decoded = BitmapFactory.decodeResource(context.getResources(), spriteSheetSpec.resourceId, options);
        this.bitmap = decoded;
        // On this path frames stays null.
        if (decoded == null) {
            Log.e("SpriteSheet", "Failed to load sprite sheet");
            return;
        }
        this.frames = new HashMap();
        // Each action maps to the sheet row holding its frames.
        for (Map.Entry entry : (Set<Map.Entry>) spriteSheetSpec.frameMap.entrySet()) {
            AnimationState actionType = (AnimationState) entry.getKey();
            int row = ((Integer) entry.getValue()).intValue();
            int[] frameCounts = spriteSheetSpec.rowFrameCounts;
            // row must be a valid index into rowFrameCounts. Actions sharing a row each get their
            // own bitmaps.
            Bitmap[] rowFrames = new Bitmap[frameCounts[row]];
            for (int column = 0; column < frameCounts[row]; column++) {
                // Tile origin: with 32 by 48 frames, column 2 of row 1 starts at (64, 48).
                int x = column * this.frameWidth;
                int height = this.frameHeight;
                int y = row * height;
                Bitmap bitmap = this.bitmap;
                // A frame that does not fit leaves a null slot, and the array keeps its full
                // length.
                if (x + this.frameWidth <= bitmap.getWidth() && y + height <= bitmap.getHeight()) {
                    Bitmap frame = Bitmap.createBitmap(bitmap, x, y, this.frameWidth, height);
                    float frameScale = this.scale;
                    if (frameScale != 1.0f) {
                        // The scaled size is truncated: a 32 px frame at scale 1.5 becomes 48 px,
                        // and at scale 1.3 becomes 41 px, since 41.6 is cut down.
                        rowFrames[column] = Bitmap.createScaledBitmap(frame, (int) (this.frameWidth * frameScale), (int) (height * frameScale), true);
                        // Only the scaled copy is kept, so the intermediate crop is released at
                        // once, unless the platform handed back the sheet or the crop itself.
                        if (frame != bitmap && rowFrames[column] != frame) frame.recycle();
                    } else {
                        rowFrames[column] = frame;
                    }
                } else {
                    Log.e("SpriteSheet", "Frame out of bounds at row: " + row + ", column: " + column);
                }
            }
            // The array is stored even when some slots are null, and flip throws on such an array.
            this.frames.put(actionType, rowFrames);
        }
    }

    /**
     * Returns horizontally flipped copies of the same size; every element must be non-null.
     */
    public static Bitmap[] flip(Bitmap[] frames) {
        Bitmap[] mirrored = new Bitmap[frames.length];
        for (int i = 0; i < frames.length; i++) {
            Bitmap bitmap = frames[i];
            Matrix matrix = new Matrix();
            // Negative x scale flips left to right; createBitmap moves the result back to
            // non-negative coordinates.
            matrix.setScale(-1.0f, 1.0f);
            // Each mirrored frame is a new bitmap, and the source array is left untouched.
            mirrored[i] = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return mirrored;
    }

    /**
     * frames is null when the sheet failed to decode, so this call then throws.
     */
    public final Bitmap[] getFrames(AnimationState actionType) {
        // An unknown action gets a new empty array rather than null.
        return (Bitmap[]) this.frames.getOrDefault(actionType, new Bitmap[0]);
    }
}
