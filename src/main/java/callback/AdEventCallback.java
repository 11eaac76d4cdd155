/*
 * onRetrieved carries the result as a plain Object, so implementers cast it.
 */
package callback;

// Receives the outcome of a font request: the loaded value, or a failure code.
public interface AdEventCallback {
    void onRetrieved(Object value);

    void onFailed(int code);
}
