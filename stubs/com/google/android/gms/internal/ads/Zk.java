// Stand-in for the ads SDK validator: b sends messages to its page.
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class Zk {
    public Sender b;

    public interface Sender {
        void b(Map message);
    }
}
