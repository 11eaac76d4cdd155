// Stand-in for the network library's cache-directory supplier.
package com.google.android.gms.internal.ads;

import java.io.File;

public interface V3 {
    File a_5();
}
