/*
 * Compares two references with equals, treating null as equal only to null.
 */
package util;

public final class Equality {
    /**
     * Null-safe equals: two nulls are equal.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
