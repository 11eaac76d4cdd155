/*
 * Holds a fragment's name and its target state as plain strings, and formats both into one line
 * for logging.
 */
package fragment;

// A pending change to one fragment's state, named for log lines.
public final class FragmentOperation {
    public String fragment;
    public String finalState;

    @Override
    public String toString() {
        return "Operation {finalState = " + finalState + "} {fragment = " + fragment + "}";
    }
}
