// Stand-in for the media library's extension lookup: the constructor of an optional extractor class.
package com.google.android.gms.internal.ads;

import java.lang.reflect.Constructor;

public interface C_2 {
    Constructor a_4() throws ClassNotFoundException, NoSuchMethodException;
}
