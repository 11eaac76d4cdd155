/*
 * Two lookups by context and name; h takes an extra boolean flag.
 */
package J1;

import android.content.Context;

// Looks up a number by context and name; Logger implements it.
public interface c_2 {
    int b(Context context, String name);

    int h(Context context, String name, boolean flag);
}
