package app.textfield;

import android.view.View;
import android.widget.EditText;

/**
 * The clear-text end icon of a text field: shown only while the field holds text.
 */
public final class ClearTextToggle {
    public final EditText editText;
    public final View endIcon;

    public ClearTextToggle(EditText editText, View endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
    }

    public void refresh() {
        endIcon.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
