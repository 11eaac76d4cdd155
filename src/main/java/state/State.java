package state;

// A state of a piece of work, as the work-state holders report it.
public abstract class State {
}
