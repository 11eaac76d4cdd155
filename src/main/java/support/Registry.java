/*
 * One shared instance, DEFAULT, created when the class is first loaded.
 */
package support;

// The shared registry of service availability.
public final class Registry {
    public static final Registry DEFAULT = new Registry();
}
