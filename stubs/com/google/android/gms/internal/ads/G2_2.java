// Stand-in for the media library's WebVTT cue reader: a matches a timing line, c reads the cue text after it.
package com.google.android.gms.internal.ads;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class G2_2 {
    /**
     * Cue settings after the end time are matched but never read here, while the media library's
     * pattern captures them as a third group.
     */
    public static final Pattern a = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+).*$");

    // Reads the text lines up to a blank line or the end; null when a timestamp cannot be read.
    public static A2_2 c(String id, Matcher timing, Yp data, List styles) {
        StringBuilder text = new StringBuilder();
        for (String line = data.H(qw.c); !TextUtils.isEmpty(line); line = data.H(qw.c)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line.trim());
        }
        try {
            return new A2_2(id, micros(timing.group(1)), micros(timing.group(2)), text.toString(), styles);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // "[hh:]mm:ss.ttt" in microseconds.
    private static long micros(String timestamp) {
        String[] parts = timestamp.split("\\.", 2);
        long seconds = 0;
        for (String field : parts[0].split(":")) {
            seconds = seconds * 60 + Long.parseLong(field);
        }
        long millis = parts.length == 2 ? Long.parseLong(parts[1]) : 0;
        return (seconds * 1000 + millis) * 1000;
    }
}
