// Stand-in for the ads SDK remote service interface.
package com.google.android.gms.internal.ads;

import android.os.DeadObjectException;

public interface o6 {
    Object t() throws DeadObjectException;
}
