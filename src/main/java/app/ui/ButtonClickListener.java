/*
 * Routes clicks from several unrelated views through one listener, choosing the behavior by the
 * action code fixed at construction and casting the untyped owner to the type that code expects.
 * Code 0 closes the slot machine popup, 2 empties a text field, 3 dismisses a dialog, and any code
 * outside 0 to 3 toggles a password field between masked and plain text.
 */
package app.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.textfield.ClearTextToggle;
import app.textfield.DialogHandler;
import app.textfield.PasswordToggle;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Never changes after construction; the owner must be of the type its branch casts to, or the
     * cast throws ClassCastException.
     */
    public final int action;

    public ButtonClickListener (Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    public final Object owner;

    @Override
    public void onClick(View it) {
        switch (action) {
            case 0: {
                ((SlotMachineView) owner).hideAndReset ();
                break;
            }

            case 1: {
                ((com.google.android.material.datepicker.n_2) owner).L ();
                throw null;
            }

            case 2: {
                ClearTextToggle owner = (ClearTextToggle) this.owner;
                EditText editText = owner.editText;
                // With no field attached the click does nothing; refresh runs only after the text
                // has been cleared.
                if (editText != null) {
                    Editable s = editText.getText ();
                    if (s != null) {
                        s.clear ();
                    }
                    owner.refresh ();
                }
                break;
            }

            case 3: {
                ((DialogHandler) owner).dismiss ();
                break;
            }

            default: {
                PasswordToggle owner = (PasswordToggle) this.owner;
                EditText passwordField = owner.passwordField;
                if (passwordField != null) {
                    // getSelectionEnd gives -1 when the field has no cursor, and the check further
                    // down skips that case.
                    int selection = passwordField.getSelectionEnd ();
                    EditText currentField = owner.passwordField;
                    EditText targetField;
                    PasswordTransformationMethod method;
                    // A masked field gets a null transformation so its text shows; an unmasked one
                    // gets the shared password mask.
                    if (currentField != null && currentField.getTransformationMethod () instanceof PasswordTransformationMethod) {
                        targetField = owner.passwordField;
                        method = null;
                    } else {
                        targetField = owner.passwordField;
                        method = PasswordTransformationMethod.getInstance ();
                    }
                    targetField.setTransformationMethod (method);
                    // Puts back the cursor position read before the transformation changed.
                    if (selection >= 0) {
                        owner.passwordField.setSelection (selection);
                    }
                    owner.reset ();
                }
            }
        }
    }
}
