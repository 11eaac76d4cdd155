/*
 * A mutable holder whose public context field callers set and read directly.
 */
package fragment;

import android.content.Context;

// What hosts a fragment manager: here only its context.
public final class FragmentHost {
    public Context context;
}
