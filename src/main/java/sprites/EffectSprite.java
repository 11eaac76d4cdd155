/*
 * An immutable pairing of a sprite sheet with a per-frame time in milliseconds, which GameHelper
 * and EffectOverlay compare against elapsed time.
 */
package sprites;

import app.sprite.SpriteSheet;

/** One spell or item effect: its one-row animation and how long each frame shows. */
public final class EffectSprite {
    public final SpriteSheet animation;
    public final int frameDuration;

    public EffectSprite(SpriteSheet animation, int frameDuration) {
        this.animation = animation;
        this.frameDuration = frameDuration;
    }
}
