/*
 * The single shared instance serves as a key compared by identity.
 */
package keys;

/**
 * Keys of execution-context elements.
 */
public final class ElementKeys {
    public static final ElementKeys EXCEPTION_HANDLER = new ElementKeys();
}
