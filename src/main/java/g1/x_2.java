/*
 * A single-method callback; F receives an integer error code.
 */
package g1;

// Listener of an ad load.
public interface x_2 {
    void F(int errorCode);
}
