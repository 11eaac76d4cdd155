package fragment;

// A fragment, known by the manager it was added to.
public final class FragmentNode {
    private final FragmentController parentManager;

    public FragmentNode(FragmentController parentManager) {
        this.parentManager = parentManager;
    }

    public FragmentController getParentManager() {
        return parentManager;
    }
}
