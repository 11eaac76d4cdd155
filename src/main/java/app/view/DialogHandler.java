package app.view;

/**
 * A transient message whose view fades in and out.
 */
public final class DialogHandler extends ViewHolderBase {
}
