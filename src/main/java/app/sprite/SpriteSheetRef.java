/*
 * Holds a sprite sheet together with an int index in final fields.
 */
package app.sprite;

public final class SpriteSheetRef {
    public final int index;
    public final SpriteSheet sheet;

    public SpriteSheetRef(SpriteSheet spriteSheet, int index) {
        this.sheet = spriteSheet;
        this.index = index;
    }
}
