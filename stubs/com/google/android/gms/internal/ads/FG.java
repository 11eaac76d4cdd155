// Stand-in for the ads SDK's event source passed to Logger's constructors.
package com.google.android.gms.internal.ads;

public final class FG {
}
