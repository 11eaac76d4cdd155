/*
 * Interface constants are static and final, so every new operation shares one InProgress object.
 */
package app.work.core;

// Holder of the state a new work operation starts in.
public interface HudPanel {
    state.State INITIAL_STATE = new InProgress();
}
