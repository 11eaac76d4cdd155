// Stand-in for the media library's CSS colour reader.
package com.google.android.gms.internal.ads;

import android.graphics.Color;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class cl {
    private static final Pattern RGB = Pattern.compile("rgba?\\((\\d+),(\\d+),(\\d+)(?:,([0-9.]+))?\\)");

    // Reads "#rgb", "#rrggbb", "#rrggbbaa" (alpha last), "rgb(r,g,b)", "rgba(r,g,b,a)" or a colour name. The rgba
    // alpha is a fraction 0-1, as the only caller always asks (alphaIsFraction true). Anything else throws
    // IllegalArgumentException (a hex length other than 3, 6 or 8 through Color.parseColor).
    public static int a(String text, boolean alphaIsFraction) {
        String value = text.replace(" ", "").toLowerCase(Locale.ROOT);
        if (value.startsWith("#")) {
            String hex = value.substring(1);
            // The media library's parser rejects three-digit hex, while this stub expands it, so
            // "#f00" reads as opaque red.
            if (hex.length() == 3) {
                hex = new String(new char[]{hex.charAt(0), hex.charAt(0), hex.charAt(1), hex.charAt(1), hex.charAt(2), hex.charAt(2)});
            }
            if (hex.length() == 6) {
                return 0xFF000000 | Integer.parseInt(hex, 16);
            }
            if (hex.length() == 8) {
                long rgba = Long.parseLong(hex, 16);
                return (int) (((rgba & 0xFF) << 24) | (rgba >>> 8));
            }
        }
        Matcher matcher = RGB.matcher(value);
        if (matcher.matches()) {
            String alpha = matcher.group(4);
            // This stub rounds where the library truncates, so an alpha of 0.5 gives 128 here but
            // 127 there.
            int alphaValue = alpha == null ? 255 : Math.round(Float.parseFloat(alpha) * 255);
            return Color.argb(alphaValue, Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)));
        }
        return Color.parseColor(value);
    }
}
