// Stand-in for the ads SDK's immutable list: m items, read with get.
package com.google.android.gms.internal.ads;

public final class Ax {
    private final Object[] items;
    public final int m;

    public Ax(Object... items) {
        this.items = items;
        this.m = items.length;
    }

    public Object get(int index) {
        return items[index];
    }
}
