package systembars;

/** Controls the system bars of one window. */
public abstract class SystemBarsController {
    /** Hides the status and navigation bars. */
    public abstract void hideBars();

    /** Lets a swipe from the edge show the hidden bars for a moment. */
    public abstract void applyBarsBehavior();
}
