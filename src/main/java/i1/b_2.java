/*
 * A callback interface whose single method q takes no arguments.
 */
package i1;

public interface b_2 {
    void q();
}
