/*
 * A mutable holder whose public context field is set and read directly.
 */
package session;

import android.content.Context;

/** Holds the context that the slot machine's reward toast is shown with. */
public final class ContextHolder {
    public Context context;
}
