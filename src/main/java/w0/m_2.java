package w0;

/**
 * A transition whose listeners are notified.
 */
public class m_2 {
}
