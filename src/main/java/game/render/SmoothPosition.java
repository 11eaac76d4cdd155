package game.render;

public final  class SmoothPosition {

    public float x, y, targetX, targetY;
    public float easing; // Lower = slower movement

    /**
     * Each call covers easing × remaining distance. With easing 0.2, 100 px away becomes 80 px,
     * and anything under 0.1 px snaps to the target.
     */
    public final void interpolate() {
            x += (targetX - x) * easing;
            y += (targetY - y) * easing;

            // Snap if extremely close to avoid jitter
            if (Math.abs(x - targetX) < 0.1f) x = targetX;
            if (Math.abs(y - targetY) < 0.1f) y = targetY;

    }
}
