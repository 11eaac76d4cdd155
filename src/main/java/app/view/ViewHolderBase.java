/*
 * Abstract base whose single public view field subclasses share and callers set.
 */
package app.view;

import android.view.View;

/**
 * Holds the view a transient message is shown in.
 */
public abstract class ViewHolderBase {
    public View view;
}
