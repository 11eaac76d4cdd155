/*
 * Carries a single public field, k, naming the connection manager involved.
 */
package A0;

// Sign-out notice for the connection manager k (DispatchRunnable 2 disconnects its client).
public class m_2 {
    public B1.o_2 k;
}
