/*
 * A process-wide singleton: d0 creates the one instance on its first call, synchronized on the
 * class so that concurrent first calls share that instance. The instance exposes a database whose
 * spec table maps ids to work specs.
 */
package C0;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

// The work manager of the process and its store of work specs.
public final class m_2 {
    private static m_2 instance;
    public final Database n = new Database();

    public static synchronized m_2 d0(Context context) {
        if (instance == null) {
            instance = new m_2();
        }
        return instance;
    }

    public static final class Database {
        private final SpecDao specs = new SpecDao();

        public SpecDao n() {
            return specs;
        }
    }

    // Work specs by id.
    public static final class SpecDao {
        public final Map<String, K0.i> specs = new HashMap<>();

        public K0.i h(String id) {
            return specs.get(id);
        }
    }
}
