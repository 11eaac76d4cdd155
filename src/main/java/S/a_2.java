package S;

// Speed curve of the auto-scroll: it ramps up from start time e over 500 ms, and down over i ms from stop time g.
public class a_2 {
    // Speed in pixels per ms; its sign is the direction.
    public float d;
    public long e;
    // Time of the last step.
    public long f;
    public long g = -1L;
    // Curve value left to ramp down at the stop.
    public float h;
    public int i = 500;

    // Curve value at time now: 0 to 0.5 while ramping up, 0.5 to 1 while ramping down.
    public float a(long now) {
        if (now < e) {
            return 0.0f;
        }
        if (g < 0 || now < g) {
            return Math.min((now - e) / 500.0f, 1.0f) * 0.5f;
        }
        return (1.0f - h) + h * Math.min((now - g) / (float) i, 1.0f);
    }
}
