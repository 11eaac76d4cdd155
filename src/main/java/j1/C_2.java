/*
 * A callback interface whose single method r takes no arguments.
 */
package j1;

public interface C_2 {
    void r();
}
