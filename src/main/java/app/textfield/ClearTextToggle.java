/*
 * Keeps one end icon in step with whether an EditText is empty.
 */
package app.textfield;

import android.view.View;
import android.widget.EditText;

/**
 * The clear-text end icon of a text field: shown only while the field holds text.
 */
public final class ClearTextToggle {
    public EditText editText;
    public View endIcon;

    public void refresh() {
        // GONE, not INVISIBLE, so the hidden icon gives up its layout space.
        endIcon.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
