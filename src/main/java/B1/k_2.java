package B1;

// Owner of a sign-in response; DispatchRunnable's (k_2, A_2) form does not keep it.
public class k_2 {
}
