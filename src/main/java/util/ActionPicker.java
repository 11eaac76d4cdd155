/*
 * Converts between one-based int codes and enum ordinals: ordinal subtracts one, and pick lists
 * every code from 1 to n, so pick(4) gives 1, 2, 3, 4.
 */
package util;

/**
 * Helpers for enum values carried as ints, where each value is its ordinal plus 1 (directions
 * 1..4 are UP, DOWN, LEFT, RIGHT; animation modes, reward types and card kinds alike).
 */
public final class ActionPicker {

    private ActionPicker() {
    }

    /** The ordinal of a value: 1 gives 0. */
    public static int ordinal(int value) {
        return value - 1;
    }

    /** All n values of an enum, 1..n. */
    public static int[] pick(int n) {
        // An n of zero gives an empty array, and a negative n throws NegativeArraySizeException.
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
