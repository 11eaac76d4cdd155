package A0;

// Sign-out notice for the connection manager k (DispatchRunnable 2 disconnects its client).
public class m_2 {
    public final B1.o_2 k;

    public m_2(B1.o_2 manager) {
        this.k = manager;
    }
}
