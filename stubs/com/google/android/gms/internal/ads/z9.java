// Stand-in for an ads SDK value passed to ff.U0.
package com.google.android.gms.internal.ads;

public interface z9 {
}
