// Stand-in for androidx.work.Data: the input values of a worker.
package androidx.work;

import java.util.Map;

public final class Data {
    public Map<String, ?> values;

    // The string under key, or null.
    public String b(String key) {
        return (String) values.get(key);
    }
}
