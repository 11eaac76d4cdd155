/*
 * Decodes a resource image at its stored pixel size and cuts it into fixed-size frames, one sheet
 * row per animation, scaling each frame when scale is not 1. Each row becomes a Bitmap array in
 * animations, in row order. firstAnimation returns row 0.
 */
package app.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.util.ArrayList;

public final class SpriteSheet {
    public final Bitmap bitmap;
    /**
     * Stays null when decoding fails, because the constructor returns before the list is created.
     */
    public ArrayList animations;
    public final int frameHeight;
    public final int frameWidth;
    public final float scale;

    public SpriteSheet(Context context, int resourceId, int frameWidth, int frameHeight, int[] frameCounts, float scale) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.scale = scale;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Turns off density scaling, so pixel offsets line up with frameWidth and frameHeight.
        options.inScaled = false;
        Bitmap decoded = BitmapFactory.decodeResource(context.getResources(), resourceId, options);
        this.bitmap = decoded;
        if (decoded == null) {
            Log.e("SpriteSheet", "Failed to load sprite sheet from resourceId: " + resourceId);
            return;
        }
        Log.d("SpriteSheet", "Sprite sheet dimensions: " + this.bitmap.getWidth() + "x" + this.bitmap.getHeight());
        this.animations = new ArrayList();
        // Each row of the sheet is one animation; frameCounts gives its number of frames.
        for (int row = 0; row < frameCounts.length; row++) {
            Bitmap[] frames = new Bitmap[frameCounts[row]];
            for (int column = 0; column < frameCounts[row]; column++) {
                int x = column * this.frameWidth;
                int height = this.frameHeight;
                int y = row * height;
                Bitmap bitmap = this.bitmap;
                // A frame that reaches past the bitmap edge is logged and its slot left null. For
                // example, with width 100 and frameWidth 32, column 3 starts at 96 and needs up to
                // 128, so it is skipped.
                if (x + frameWidth <= bitmap.getWidth() && y + height <= bitmap.getHeight()) {
                    Bitmap frame = Bitmap.createBitmap(bitmap, x, y, frameWidth, height);
                    float frameScale = this.scale;
                    if (frameScale != 1.0f) {
                        // Scaled sizes are truncated: with frameWidth 32, a scale of 1.5 gives 48
                        // and a scale of 0.9 gives 28.
                        frames[column] = Bitmap.createScaledBitmap(frame, (int) (frameWidth * frameScale), (int) (height * frameScale), true);
                    } else {
                        frames[column] = frame;
                    }
                } else {
                    Log.e("SpriteSheet", "Frame out of bounds at row: " + row + ", column: " + column);
                }
            }
            this.animations.add(frames);
        }
    }

    public final Bitmap[] firstAnimation() {
        ArrayList arrayList = this.animations;
        // An empty frameCounts produces no rows, so this path logs and returns null.
        if (arrayList.size() > 0) {
            return (Bitmap[]) arrayList.get(0);
        }
        Log.e("SpriteSheet", "Invalid animation index: 0");
        return null;
    }
}
