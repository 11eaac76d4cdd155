// Stand-in for the media library's WebVTT CSS reader: a tokenizer over a Yp (a, with scratch buffer b) and the
// voice-selector (c) and font-size (d) patterns.
package com.google.android.gms.internal.ads;

import java.util.regex.Pattern;

public final class y2_2 {
    public static final Pattern c = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    public static final Pattern d = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    public final Yp a = new Yp();
    public final StringBuilder b = new StringBuilder();

    // Skips white space and /* */ comments.
    public static void b(Yp in) {
        while (in.n() > 0) {
            char ch = (char) in.a[in.b];
            if (ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r' || ch == '\f') {
                in.b++;
            } else if (ch == '/' && in.n() >= 2 && in.a[in.b + 1] == '*') {
                int end = in.b + 2;
                while (end + 1 < in.c && !(in.a[end] == '*' && in.a[end + 1] == '/')) {
                    end++;
                }
                in.b = Math.min(end + 2, in.c);
            } else {
                return;
            }
        }
    }

    // The next token: a name, or else one other character; null at the end of the data.
    public static String a(Yp in, StringBuilder sb) {
        b(in);
        if (in.n() == 0) {
            return null;
        }
        String name = c(in, sb);
        return name.isEmpty() ? String.valueOf((char) in.a[in.b++]) : name;
    }

    // Reads a name: ASCII letters, digits and "#-._"; "" when none is there.
    public static String c(Yp in, StringBuilder sb) {
        sb.setLength(0);
        while (in.b < in.c) {
            char ch = (char) in.a[in.b];
            if (ch >= 128 || !(Character.isLetterOrDigit(ch) || ch == '#' || ch == '-' || ch == '.' || ch == '_')) {
                break;
            }
            sb.append(ch);
            in.b++;
        }
        return sb.toString();
    }
}
