// Stand-in for the ads SDK object kept by a kind-17 MultiHolder.
package com.google.android.gms.internal.ads;

public final class G7 {
}
