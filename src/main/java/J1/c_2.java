package J1;

import android.content.Context;

// Version policy: b gives the local version of a named module, h the remote one.
public interface c_2 {
    int b(Context context, String name);

    int h(Context context, String name, boolean flag);
}
