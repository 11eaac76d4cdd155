// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior: its drag helper M_3 and its state L (2 = settling).
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public U.e M_3;
    public int L;

    public void C(int state) {
        L = state;
    }
}
