/*
 * A mutable row holder; value may be a Long, a String or null.
 */
package storage;

// One row to store: a preference (key, long value) or a work tag (tag, work spec id).
public final class Entry {
    public String key;
    public Object value;
}
