package fragment;

// A pending change to one fragment's state, named for log lines.
public final class FragmentOperation {
    private final String fragment;
    private final String finalState;

    public FragmentOperation(String fragment, String finalState) {
        this.fragment = fragment;
        this.finalState = finalState;
    }

    @Override
    public String toString() {
        return "Operation {finalState = " + finalState + "} {fragment = " + fragment + "}";
    }
}
