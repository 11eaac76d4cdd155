package app.view;

import android.view.View;

/**
 * Holds the view a transient message is shown in.
 */
public abstract class ViewHolderBase {
    public final View view;

    protected ViewHolderBase(View view) {
        this.view = view;
    }
}
