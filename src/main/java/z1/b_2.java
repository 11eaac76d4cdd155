/*
 * Immutable holder for the integer status of a connection attempt.
 */
package z1;

// Result of a connection attempt; code 4 means sign-in is required.
public class b_2 {
    public final int code;

    public b_2(int code) {
        this.code = code;
    }
}
