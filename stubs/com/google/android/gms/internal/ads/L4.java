// Stand-in for the ads SDK runnable that notifies a Gh with its kind.
package com.google.android.gms.internal.ads;

public final class L4 implements Runnable {
    private final Gh target;
    private final int kind;

    public L4(Gh target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        target.a(kind);
    }
}
