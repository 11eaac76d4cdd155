package bounds;

// One edge set of an insets animation's bounds.
public final class Limit {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Limit(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return "Limit{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}";
    }
}
