/*
 * Mutable holder of start and end points, a step count, an alpha and a counter.
 */
package app.ui;

public final class ScaleRect {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public int steps;
    public float alpha;
    public int count;
}
