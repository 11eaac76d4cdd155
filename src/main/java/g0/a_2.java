/*
 * A static string helper; q concatenates its three arguments with no separator.
 */
package g0;

public final class a_2 {
    // Joins three strings in order.
    public static String q(String first, String second, String third) {
        return first + second + third;
    }
}
