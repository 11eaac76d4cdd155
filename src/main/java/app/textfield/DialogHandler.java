package app.textfield;

import android.app.Dialog;

/**
 * The dialog a text field's button closes.
 */
public final class DialogHandler {
    public final Dialog dialog;

    public DialogHandler(Dialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
