/*
 * An immutable pair of ARGB scrims.
 */
package edgetoedge;

import theme.DarkModeCheck;

/**
 * The style of one system bar that follows the night mode: its scrim in light and in dark mode.
 * The night-mode check given is not kept: the caller asks it itself and hands the answer to the
 * edge-to-edge strategy.
 */
public final class SystemBarInsets {
    public final int lightScrim;
    public final int darkScrim;

    public SystemBarInsets(int lightScrim, int darkScrim, DarkModeCheck darkModeCheck) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }

    /**
     * dark true returns darkScrim and false lightScrim; the strategies pass each bar's dark flag
     * straight in.
     */
    public int getScrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
