/*
 * A constant holder that cannot be instantiated, with the standard 320 by 50 banner.
 */
package ads;

import com.google.android.gms.ads.AdSize;

/** Banner sizes in dp. */
public final class AdSizes {
    public static final AdSize BANNER = new AdSize(320, 50);

    private AdSizes() {
    }
}
