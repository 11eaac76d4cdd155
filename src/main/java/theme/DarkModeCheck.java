/*
 * Masks uiMode down to its night bits and compares them with the yes value, so both the no and the
 * undefined settings count as light.
 */
package theme;

import android.content.res.Configuration;
import android.content.res.Resources;

/** Tells whether the resources are in night mode. */
public final class DarkModeCheck {
    public boolean isDark(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
