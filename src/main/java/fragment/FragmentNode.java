/*
 * Exposes the fragment's parentManager field, which callers assign directly, through a plain
 * getter.
 */
package fragment;

// A fragment, known by the manager it was added to.
public final class FragmentNode {
    public FragmentController parentManager;

    public FragmentController getParentManager() {
        return parentManager;
    }
}
