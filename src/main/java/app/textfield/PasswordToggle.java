/*
 * Mirrors an EditText's masking state onto its end icon.
 */
package app.textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * The password end icon of a text field: activated while the password is shown in plain text.
 */
public final class PasswordToggle {
    public EditText passwordField;
    public View endIcon;

    public void reset() {
        // Any other transformation, or none at all since instanceof is false for null, counts as
        // shown and activates the icon.
        endIcon.setActivated(!(passwordField.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
