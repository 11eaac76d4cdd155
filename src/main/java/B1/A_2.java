package B1;

// A sign-in response.
public class A_2 {
}
