package g1;

// An ad request that runs the load j.
public class H0_2 {
    public final J0_2 j;

    public H0_2(J0_2 load) {
        this.j = load;
    }
}
