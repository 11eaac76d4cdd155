// Stand-in for the ads SDK service answer passed to a Wd.
package com.google.android.gms.internal.ads;

public interface O9 {
}
