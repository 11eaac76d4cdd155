// Stand-in for the ads SDK settable future: b sets the value, c the error.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public final class Wd extends CompletableFuture<Object> {
    public boolean b(Object value) {
        return complete(value);
    }

    public boolean c(Throwable error) {
        return completeExceptionally(error);
    }
}
