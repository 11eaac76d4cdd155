/*
 * A plain holder with one public field j of type W9, set by callers.
 */
package g1;

import com.google.android.gms.internal.ads.W9;

// An ad query and the listener j told when it completes.
public class K0_2 {
    public W9 j;
}
