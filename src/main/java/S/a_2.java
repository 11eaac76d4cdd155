/*
 * Holds auto-scroll timing and speed; a maps the time elapsed since start e to a ramp value.
 */
package S;

// Speed curve of the auto-scroll: it ramps up from start time e over 500 ms. Scrolling ends i ms after stop time g,
// which nothing here sets (it stays -1).
public class a_2 {
    // Speed in pixels per ms; its sign is the direction.
    public float d;
    public long e;
    // Time of the last step.
    public long f;
    public long g = -1L;
    // Set at each start; the curve does not read it.
    public float h;
    public int i = 500;

    // Curve value at time now: 0 to 0.5 over the first 500 ms after e.
    public float a(long now) {
        if (now < e) {
            return 0.0f;
        }
        // A linear ramp capped after 500 ms: 250 ms after e gives 0.25 * 0.5 = 0.125, and 800 ms
        // gives 0.5.
        return Math.min((now - e) / 500.0f, 1.0f) * 0.5f;
    }
}
