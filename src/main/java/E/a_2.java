/*
 * Integer source-over compositing of two ARGB colours, done channel by channel, with each result
 * truncated by integer division.
 */
package E;

import android.graphics.Color;

/**
 * Colour arithmetic.
 */
public final class a_2 {
    /**
     * Draws fg over bg (source-over) and returns the resulting colour.
     */
    public static int b(int fg, int bg) {
        int fgAlpha = Color.alpha(fg);
        int bgAlpha = Color.alpha(bg);
        // Combined coverage: foreground alpha 128 over an opaque background gives 255 - 127*0/255
        // = 255.
        int alpha = 255 - (255 - fgAlpha) * (255 - bgAlpha) / 255;
        return Color.argb(alpha,
                channel(Color.red(fg), fgAlpha, Color.red(bg), bgAlpha, alpha),
                channel(Color.green(fg), fgAlpha, Color.green(bg), bgAlpha, alpha),
                channel(Color.blue(fg), fgAlpha, Color.blue(bg), bgAlpha, alpha));
    }

    private static int channel(int fg, int fgAlpha, int bg, int bgAlpha, int alpha) {
        if (alpha == 0) {
            return 0;
        }
        // Each colour is weighted by its coverage: red 255 at alpha 128 over opaque black gives
        // 255*255*128/(255*255) = 128.
        return (255 * fg * fgAlpha + bg * bgAlpha * (255 - fgAlpha)) / (alpha * 255);
    }
}
