package app.view;

import android.view.View;

/**
 * A transient message whose view fades in and out.
 */
public final class DialogHandler extends ViewHolderBase {
    public DialogHandler(View view) {
        super(view);
    }
}
