/*
 * An immutable holder of four pixel insets, set once by the constructor in left, top, right,
 * bottom order.
 */
package E;

/**
 * Insets in pixels: a left, b top, c right, d bottom.
 */
public final class d_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public d_2(int left, int top, int right, int bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }
}
