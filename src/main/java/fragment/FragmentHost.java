package fragment;

import android.content.Context;

// What hosts a fragment manager: here only its context.
public final class FragmentHost {
    public final Context context;

    public FragmentHost(Context context) {
        this.context = context;
    }
}
