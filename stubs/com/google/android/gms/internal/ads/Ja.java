// Stand-in for the media library's parser error.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class Ja extends IOException {
    public Ja(String message, Throwable cause) {
        super(message, cause);
    }

    public static Ja a(Throwable cause, String message) {
        return new Ja(message, cause);
    }
}
