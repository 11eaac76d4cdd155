/*
 * Each style fixes a text colour, a text size and a jitter step.
 */
package types;

import android.graphics.Color;

/**
 * Floating-text styles. FloatingText picks the animation by style: DAMAGE_DEALT drifts sideways,
 * the crit shakes and flashes, EXPERIENCE_GAINED glows and BLOCK is plain white.
 */
public enum TextStyle {
    DAMAGE_DEALT(Color.RED, 48f, 2),
    /**
     * Crits have the largest text, 64, and the largest jitter step, 3.
     */
    CRITICAL_DAMAGE_DEALT(Color.YELLOW, 64f, 3),
    EXPERIENCE_GAINED(Color.CYAN, 40f, 1),
    DAMAGE_TAKEN(Color.MAGENTA, 48f, 2),
    GOLD_GAINED(Color.YELLOW, 40f, 1),
    HEALTH_UP(Color.GREEN, 40f, 1),
    BLOCK(Color.WHITE, 44f, 1);

    public final int color;
    public final float textSize;
    public final int jitterStep;

    TextStyle(int color, float textSize, int jitterStep) {
        this.color = color;
        this.textSize = textSize;
        this.jitterStep = jitterStep;
    }
}
