/*
 * ARGB ints: an 0xE6 alpha is about 90% opaque, 0x80 about 50%.
 */
package edgetoedge;

/** The default navigation bar scrims: translucent white in light mode, translucent grey in dark. */
public final class InsetConstants {
    public static final int lightScrim = 0xE6FFFFFF;
    public static final int darkScrim = 0x801B1B1B;

    private InsetConstants() {
    }
}
