/*
 * Describes how to cut one drawable into equal frames: the resource, frame size, drawing scale,
 * frames per row and a key-to-row map, all fixed once the object is built.
 */
package app.sprite;

import java.util.HashMap;
import java.util.Map;

/**
 * frameMap values are row indices into rowFrameCounts, and each count is that row's frame total.
 */
public final class SpriteSheetInfo {
    public final int frameHeight;
    public final Map frameMap;
    public final int frameWidth;
    public final int offsetX;
    public final int offsetY;
    public final int resourceId;
    public final int[] rowFrameCounts;
    public final float scale;
    public final int frameDuration;

    public SpriteSheetInfo(int resourceId, int frameWidth, int frameHeight, float scale, int[] rowFrameCounts, HashMap frameMap, int frameDuration) {
        this.resourceId = resourceId;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.scale = scale;
        // The array and map are stored as passed, not copied, so later changes made by the caller
        // show through.
        this.rowFrameCounts = rowFrameCounts;
        this.frameMap = frameMap;
        // Offsets are always 0 here.
        this.offsetX = 0;
        this.offsetY = 0;
        this.frameDuration = frameDuration;
    }
}
