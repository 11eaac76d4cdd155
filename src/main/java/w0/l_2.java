/*
 * Single-method visitor that delivers one event from a source to a listener.
 */
package w0;

/**
 * Notifies a transition listener of one event.
 */
public interface l_2 {
    void a(k_2 listener, m_2 source);
}
