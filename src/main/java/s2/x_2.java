package s2;

/**
 * Marks a transition listener notifier.
 */
public interface x_2 {
}
