/*
 * Declares one no-argument callback, d, which returns nothing; implementers supply its behaviour.
 */
package B;

public interface o_2 {
    void d();
}
