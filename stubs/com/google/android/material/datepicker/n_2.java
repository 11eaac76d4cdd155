// Stand-in for the date picker of com.google.android.material.datepicker: L() switches between
// calendar (0) and text (1) input.
package com.google.android.material.datepicker;

public class n_2 {
    public int inputMode;

    public void L() {
        inputMode ^= 1;
    }
}
