package B1;

// Connection manager of one API client k; e() connects it.
public class o_2 {
    public final A1.c_2 k;

    public o_2(A1.c_2 client) {
        this.k = client;
    }

    public void e() {
        k.connect();
    }
}
