/*
 * Callback interface with three events that take a transition and two that take nothing.
 */
package w0;

/**
 * Listens to the events of a transition.
 */
public interface k_2 {
    void a(m_2 transition);

    void e(m_2 transition);

    void b(m_2 transition);

    void d();

    void f();
}
