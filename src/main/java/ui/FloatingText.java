package ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import types.TextStyle;

import java.util.Random;

/**
 * Represents a single floating text pop-up.
 */
public final class FloatingText {

    public final String text;
    public float baseX;
    public float baseY;
    public float waveOffset;
    public float waveFrequency = 0.001f;
    public float waveAmplitude = 5f;

    public final int color;
    public final int jitterX;
    public final long startTime;

    public long durationMillis = 2000; // default total duration
    public float alpha = 1f;
    public float scale = 1f;

    public final Paint paint = new Paint();
    public final Random random = new Random();

    public FloatingText(String text, float x, float y, TextStyle type) {
        this.text = text;
        this.baseX = x;
        this.baseY = y;
        // nextInt(10) yields 0..9 steps, so a jitterStep of 3 gives an offset of 0 to 27.
        this.jitterX = random.nextInt(10) * type.jitterStep;
        this.color = type.color;
        float size = type.textSize;
        this.startTime = System.currentTimeMillis();

        paint.setColor(this.color);
        paint.setTextSize(size);
        paint.setAntiAlias(true);

        // Types without a case keep the field defaults, and targetColor stays 0, so their RGB
        // blends toward black. Draw overrides the alpha.
        switch (type) {
            case DAMAGE_DEALT: // reddish text drifting sideways
                targetScale = 1.2f;
                targetColor = Color.argb(255, 255, 100, 100);
                // Random small horizontal drift
                driftSpeed = (random.nextFloat() * 0.5f) + 0.005f;
                xVelocity = (random.nextBoolean() ? 1 : -1) * (0.5f + random.nextFloat()); // random drift
                waveFrequency = 0.003f;
                break;

            case EXPERIENCE_GAINED: // cyan text with a blue glow
                targetScale = 1.4f;
                targetColor = Color.CYAN;
                waveFrequency = 0.004f;
                waveAmplitude = 12f;
                shadowRadius = 3f;
                shadowColor = Color.BLUE;
                break;

            case CRITICAL_DAMAGE_DEALT: // bold, shaking, flashing text
                targetScale = 1.8f;
                scaleSpeed = 0.005f;
                targetColor = Color.YELLOW;
                bold = true;
                shakeAmount = 20f;
                driftSpeed = 0.1f;
                xVelocity = (random.nextBoolean() ? 1 : -1) * (0.5f + random.nextFloat()); // random drift
                shadowRadius = 5f;
                shadowColor = Color.RED;
                flash = true;
                durationMillis = 2500; // longer display
                waveFrequency = 0.0025f;
                riseSpeed = 0.008f;
                break;

            case BLOCK: // white text
                targetScale = 1.3f;
                targetColor = Color.WHITE;
                waveFrequency = 0.003f;
                waveAmplitude = 8f;
                break;
        }
    }

    /**
     * These initializers run before the constructor body despite their position, so the switch
     * values above are not overwritten.
     */
    public boolean flash = false;
    public float shadowRadius = 0f;
    public int shadowColor = Color.TRANSPARENT;
    public float targetScale = 1f;
    public float scaleSpeed = 0.02f;
    public boolean bold = false;
    public float shakeAmount = 0f;
    public float driftSpeed = 0f;
    public float pulse = 0f;
    public boolean pulseUp = true;
    public final float pulseSpeed = 0.05f;
    public int targetColor;
    public float riseSpeed = 0.02f;
    public float xVelocity = 0f;
    // Sideways drift in pixels, added after the base position is scaled.
    public float driftX = 0f;

    /**
     * Updates the floating text's position, alpha, and scale based on elapsed time.
     */
    public void update() {
        long elapsed = System.currentTimeMillis() - startTime;
        // 0 at creation, 1 at durationMillis, and it keeps growing afterwards. durationMillis must
        // not be 0.
        float progress = (float) elapsed / (float) durationMillis;

        // 1. Scale Animation (Zoom In effect)
        if (scale < targetScale) {
            // Steps once per update call, not per millisecond. At 0.02, going from 1 to 1.4 takes
            // 20 calls.
            scale += scaleSpeed;
            if (scale > targetScale) scale = targetScale;
        } else if (scale > targetScale) {
            scale -= scaleSpeed;
            if (scale < targetScale) scale = targetScale;
        }

        // 2. Color Transition (blend from the base color toward the target color)
        if (progress < 0.5f) {
            // Maps the first half of the lifetime to 0..1. Progress 0.25 gives a halfway mix.
            // After 0.5 the last blended color stays.
            float blend = progress * 2f;
            int blended = Color.argb(
                    (int) ((Color.alpha(targetColor) - Color.alpha(color)) * blend + Color.alpha(color)),
                    (int) ((Color.red(targetColor) - Color.red(color)) * blend + Color.red(color)),
                    (int) ((Color.green(targetColor) - Color.green(color)) * blend + Color.green(color)),
                    (int) ((Color.blue(targetColor) - Color.blue(color)) * blend + Color.blue(color)));
            paint.setColor(blended);
        }

        // 3. Vertical Movement (Up/Down Wave)
        long timeSinceStart = System.currentTimeMillis() - startTime;
        // Computed from elapsed time rather than accumulated. At frequency 0.003 one wave takes
        // about 2094 ms.
        waveOffset = (float) Math.sin(timeSinceStart * waveFrequency) * waveAmplitude;

        // 4. Horizontal Movement (Random Drift)
        driftX = driftX + driftSpeed + xVelocity * 0.05f;

        // 5. Pulsing (Flash effect)
        if (flash) {
            // Pulse bounces between 0.3 and 1 in steps of 0.05.
            if (pulseUp) {
                pulse += pulseSpeed;
                if (pulse >= 1f) {
                    pulse = 1f;
                    pulseUp = false;
                }
            } else {
                pulse -= pulseSpeed;
                if (pulse <= 0.3f) {
                    pulse = 0.3f;
                    pulseUp = true;
                }
            }
        }

        // 6. Rising Motion
        baseY -= riseSpeed;

        // 7. Alpha Fade
        if (progress > 0.7f) {
            // Fades over the last 30%. Progress 0.85 gives 0.5, and past durationMillis the value
            // drops below 0.
            alpha = 1f - ((progress - 0.7f) / 0.3f);
        }
    }

    /**
     * Draws the floating text onto the canvas.
     * @param canvas The Canvas to draw on.
     * @param row Multiplier applied to the base position.
     */
    public void draw(Canvas canvas, Integer row) {
        float shakeOffsetX = 0;
        float shakeOffsetY = 0;

        if (shakeAmount > 0) {
            // Shake shrinks linearly to nothing over the first second. Vertical range is half the
            // horizontal.
            float shakeProgress = (float) (System.currentTimeMillis() - startTime) / 1000f;
            if (shakeProgress < 1f) {
                float shakeRange = shakeAmount * (1f - shakeProgress);
                shakeOffsetX = (random.nextFloat() * 2f - 1f) * shakeRange;
                shakeOffsetY = (random.nextFloat() * 2f - 1f) * shakeRange * 0.5f;
            }
        }

        // Applied after update's setColor, so this alpha replaces the blended color's alpha.
        paint.setAlpha((int) (alpha * 255));

        if (bold) {
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }

        if (shadowRadius > 0) {
            paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        }

        // Only the base position is multiplied by row; jitter, drift, wave and shake are added
        // unscaled. A null row throws on unboxing.
        float drawX = baseX * row + jitterX + driftX + shakeOffsetX;
        float drawY = baseY * row + waveOffset + shakeOffsetY;

        // The zoom scales the text about its anchor point.
        canvas.save();
        canvas.scale(scale, scale, drawX, drawY);
        canvas.drawText(text, drawX, drawY, paint);

        // Flash effect overlay
        if (flash) {
            if ((System.currentTimeMillis() - startTime) < 500) {
                // A copy keeps the yellow overlay's color and alpha off the main paint. It shows
                // only for the first 500 ms, its alpha following the pulse.
                Paint flashPaint = new Paint(paint);
                flashPaint.setColor(Color.YELLOW);
                flashPaint.setAlpha((int) (100 * pulse));
                canvas.drawText(text, drawX, drawY, flashPaint);
            }
        }
        canvas.restore();
    }
}
