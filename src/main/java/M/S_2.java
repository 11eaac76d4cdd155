/*
 * A shared raw weak-keyed map; an entry goes once its key is otherwise unreachable.
 */
package M;

import java.util.WeakHashMap;

// Per-view property animators.
public final class S_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
