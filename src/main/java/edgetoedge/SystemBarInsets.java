package edgetoedge;

import android.graphics.Color;

import theme.DarkModeCheck;

/**
 * The style of one system bar that follows the night mode: its scrim in light and in dark mode.
 * Where the system enforces contrast itself, the bar stays transparent. The caller decides dark
 * or light with the night-mode check it passes here.
 */
public final class SystemBarInsets {
    public final int lightScrim;
    public final int darkScrim;

    public SystemBarInsets(int lightScrim, int darkScrim, DarkModeCheck darkModeCheck) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }

    public int getScrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }

    public int getScrimWithEnforcedContrast(boolean dark) {
        return Color.TRANSPARENT;
    }
}
