// Stand-in for an ads SDK value handed to a future callback (kind 25 of MultiHolder).
package com.google.android.gms.internal.ads;

public interface Ah {
}
