// Stand-in for the media library's charset constants.
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class qw {
    public static final Charset c = StandardCharsets.UTF_8;
}
