package game;

import java.util.Objects;

public final class PathNode {
    public final int col;
    public final int row;
    public final PathNode parent;
    public final int cost;
    public final int estimate;

    public PathNode(int col, int row, PathNode parent, int cost, int estimate) {
        this.col = col;
        this.row = row;
        this.parent = parent;
        this.cost = cost;
        this.estimate = estimate;
    }

    // Two nodes at the same cell are the same node regardless of their cost or
    // parent, so equality and hashing use col/row only.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        PathNode that = (PathNode) obj;
        return this.col == that.col && this.row == that.row;
    }

    @Override
    public int hashCode() {
        return Objects.hash(col, row);
    }
}
