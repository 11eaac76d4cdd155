/*
 * A plain mutable record; requiresCharging is the only constraint it models.
 */
package K0;

// A work spec: the id of a unit of work and the constraint it waits for.
public class i {
    public String id;
    public boolean requiresCharging;
}
