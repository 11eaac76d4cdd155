/*
 * A plain holder whose single public field j refers to an x_2.
 */
package g1;

// An ad load and its listener j.
public class J0_2 {
    public x_2 j;
}
