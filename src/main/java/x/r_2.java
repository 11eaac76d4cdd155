/*
 * Holds attribute ids for a styled-attribute lookup: index 0 is android:id and index 1 is
 * constraints.
 */
package x;

/**
 * Attribute set of a ConstraintLayout state: its id, then the constraints it applies.
 */
public final class r_2 {
    public static final int[] h = {android.R.attr.id, com.example.dungeoncrawlerskele.R.attr.constraints};
}
