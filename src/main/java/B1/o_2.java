/*
 * Wraps one API client and forwards e() to its connect call.
 */
package B1;

// Connection manager of one API client k; e() connects it.
public class o_2 {
    public A1.c_2 k;

    public void e() {
        k.connect();
    }
}
