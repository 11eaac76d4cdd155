/*
 * Holds a Dialog set from outside; dismiss passes straight through to it.
 */
package app.textfield;

import android.app.Dialog;

/**
 * The dialog a text field's button closes.
 */
public final class DialogHandler {
    public Dialog dialog;

    public void dismiss() {
        dialog.dismiss();
    }
}
