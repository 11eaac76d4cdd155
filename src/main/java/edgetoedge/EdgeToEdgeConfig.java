/*
 * A single DarkModeCheck, built when the class loads and shared by every caller.
 */
package edgetoedge;

import theme.DarkModeCheck;

/** The edge-to-edge defaults. */
public final class EdgeToEdgeConfig {
    public static final DarkModeCheck darkModeDetector = new DarkModeCheck();

    private EdgeToEdgeConfig() {
    }
}
