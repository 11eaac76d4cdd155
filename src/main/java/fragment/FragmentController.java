/*
 * lifecycleCallbacks is built with this controller and is final; host and parent are set from
 * outside.
 */
package fragment;

import app.subtitle.MultiHolder;

// A fragment manager: its host, the fragment it belongs to (null at the top), and its lifecycle dispatcher.
public final class FragmentController {
    public FragmentHost host;
    public FragmentNode parent;
    public final MultiHolder lifecycleCallbacks = new MultiHolder(this);
}
