/*
 * Plain holder grouping a request's UUID, its tag set and work spec.
 */
package app.work.core;

import java.util.Set;
import java.util.UUID;

public final class WorkRequestInfo {
    public UUID id;
    public Set tags;
    public K0.i workSpec;
}
