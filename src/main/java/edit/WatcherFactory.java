/*
 * Shared static fields only: one lock object, a volatile instance that every thread sees once
 * written, and a Class.
 */
package edit;

import android.text.Editable;

// The Editable factory shared by every emoji-aware EditText.
public final class WatcherFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile WatcherFactory instance;
    public static Class watcherClass;
}
