// Stand-in for the media library's parsable byte array: data a read from position b up to limit c.
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;

public final class Yp {
    public byte[] a = new byte[0];
    public int b;
    public int c;

    public void g(int limit, byte[] data) {
        a = data;
        b = 0;
        c = limit;
    }

    public void i(int position) {
        b = position;
    }

    public int n() {
        return c - b;
    }

    public String a(int length, Charset charset) {
        String text = new String(a, b, length, charset);
        b += length;
        return text;
    }

    // Reads up to the next "\n", "\r" or "\r\n", which is skipped; null when nothing is left. A UTF-8
    // byte order mark at the start of the data is skipped.
    public String H(Charset charset) {
        if (b == 0 && c >= 3 && (a[0] & 0xFF) == 0xEF && (a[1] & 0xFF) == 0xBB && (a[2] & 0xFF) == 0xBF) {
            b = 3;
        }
        if (b >= c) {
            return null;
        }
        int end = b;
        while (end < c && a[end] != '\n' && a[end] != '\r') {
            end++;
        }
        String line = new String(a, b, end - b, charset);
        b = end;
        if (b < c && a[b] == '\r') {
            b++;
        }
        if (b < c && a[b] == '\n') {
            b++;
        }
        return line;
    }
}
