/*
 * A custom View that animates a list of particles frame by frame: spawnBurst adds particles, and
 * onDraw moves, fades and drops them, adds bursts and schedules the next frame until none remain.
 * A caller must set running and add particles first, since onDraw draws nothing while running is
 * false and stops at once on an empty list.
 */
package com.example.dungeoncrawlerskele.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import app.ui.ScaleRect;

/**
 * Confetti laid over the slot machine after a win. Each particle flies from its start to its end
 * point over steps frames (count is its age) and fades out. While running, a new burst starts
 * every 20 frames until frame 100; the show ends when the last particle has faded.
 */
public final class FireworkView extends View {
    private static final int[] COLORS = {0xFFFFD54F, 0xFFFF5252, 0xFF69F0AE, 0xFF40C4FF, 0xFFE040FB};

    public int frameCount;
    public final ArrayList<ScaleRect> particles = new ArrayList<>();
    public boolean running;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public FireworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds 40 particles bursting from a random point in the upper part of the view. */
    public void spawnBurst() {
        // The centre x lies between 20% and 80% of the width and y between 15% and 50% of the
        // height; before layout both sizes are 0, so every particle starts and ends at 0,0.
        float centerX = getWidth() * (0.2F + 0.6F * random.nextFloat());
        float centerY = getHeight() * (0.15F + 0.35F * random.nextFloat());
        float reach = Math.min(getWidth(), getHeight()) * 0.3F;
        for (int n = 0; n < 40; n++) {
            double angle = random.nextDouble() * 2 * Math.PI;
            // Each spark travels 40% to 100% of reach, so sparks end at different distances rather
            // than on one circle.
            float distance = reach * (0.4F + 0.6F * random.nextFloat());
            ScaleRect particle = new ScaleRect();
            particle.startX = centerX;
            particle.startY = centerY;
            particle.endX = centerX + (float) Math.cos(angle) * distance;
            // The end point is lowered a little, so the sparks seem to fall.
            particle.endY = centerY + (float) Math.sin(angle) * distance + reach * 0.3F;
            // 30 to 49 steps, so each spark lives 31 to 50 drawn frames.
            particle.steps = 30 + random.nextInt(20);
            particles.add(particle);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        float radius = 4.0F * getResources().getDisplayMetrics().density;
        int index = 0;
        Iterator<ScaleRect> iterator = particles.iterator();
        while (iterator.hasNext()) {
            ScaleRect particle = iterator.next();
            float progress = (float) particle.count / particle.steps;
            // Fast at first, slowing towards the end point.
            float eased = 1.0F - (1.0F - progress) * (1.0F - progress);
            float x = particle.startX + (particle.endX - particle.startX) * eased;
            float y = particle.startY + (particle.endY - particle.startY) * eased;
            particle.alpha = 1.0F - progress;
            // Colour follows list position, not the particle, so a spark can change colour when an
            // earlier one is removed.
            paint.setColor(COLORS[index++ % COLORS.length]);
            paint.setAlpha((int) (particle.alpha * 255));
            canvas.drawCircle(x, y, radius, paint);
            // count rises after drawing, so a spark is drawn at counts 0 to steps, the last time
            // fully transparent, before it is removed.
            if (++particle.count > particle.steps) {
                iterator.remove();
            }
        }
        frameCount++;
        // Bursts come at frames 20, 40, 60, 80 and 100; frameCount only grows within this class.
        if (frameCount % 20 == 0 && frameCount <= 100) {
            spawnBurst();
        }
        if (particles.isEmpty()) {
            running = false;
            // One more invalidate draws a frame with running false, which skips drawing and so
            // clears the last sparks.
            invalidate();
        } else {
            postInvalidateOnAnimation();
        }
    }
}
