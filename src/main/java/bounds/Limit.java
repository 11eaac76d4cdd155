/*
 * Four mutable ints, 0 until set; toString prints all four, e.g. Limit{left=0, top=24, right=0,
 * bottom=48}.
 */
package bounds;

// One edge set of an insets animation's bounds.
public final class Limit {
    public int left;
    public int top;
    public int right;
    public int bottom;

    @Override
    public String toString() {
        return "Limit{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}";
    }
}
