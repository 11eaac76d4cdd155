/*
 * A contract with two calls: connect, and j, which disconnects with a reason.
 */
package A1;

// An API client that a connection manager connects and disconnects.
public interface c_2 {
    void connect();

    // Disconnects, giving the reason.
    void j(String reason);
}
