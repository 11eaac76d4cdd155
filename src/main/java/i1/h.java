/*
 * A callback that receives a single int through p2.
 */
package i1;

// Receives a level.
public interface h {
    void p2(int value);
}
