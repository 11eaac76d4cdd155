/*
 * A shared weak-keyed map whose entries vanish once their key object is no longer strongly
 * reachable.
 */
package viewcompat;

import java.util.WeakHashMap;

/** Tags kept per view without holding the views alive. */
public final class ViewCompatTags {
    public static final WeakHashMap<Object, Object> tagMap = new WeakHashMap<>();

    private ViewCompatTags() {
    }
}
