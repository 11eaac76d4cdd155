// Stand-in for the media library's WebVTT CSS rule: selector parts (a id, b element, c classes, d voice) and
// properties (e font family, f/g colour, h/i background, j underline, k bold, l italic, m/n font size unit and
// value, o ruby position, p combine upright).
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class z2_2 {
    public String a;
    public String b;
    public Set c;
    public String d;
    public String e;
    public int f;
    public boolean g;
    public int h;
    public boolean i;
    public int j;
    public int k;
    public int l;
    public int m;
    public float n;
    public int o;
    public boolean p;
}
