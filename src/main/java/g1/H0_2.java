/*
 * A plain holder whose single public field j refers to a J0_2.
 */
package g1;

// An ad request that runs the load j.
public class H0_2 {
    public J0_2 j;
}
