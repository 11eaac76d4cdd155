package app.textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * The password end icon of a text field: activated while the password is shown in plain text.
 */
public final class PasswordToggle {
    public final EditText passwordField;
    public final View endIcon;

    public PasswordToggle(EditText passwordField, View endIcon) {
        this.passwordField = passwordField;
        this.endIcon = endIcon;
    }

    public void reset() {
        endIcon.setActivated(!(passwordField.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
