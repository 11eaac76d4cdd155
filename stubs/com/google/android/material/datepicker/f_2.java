// Stand-in for a material-components string helper.
package com.google.android.material.datepicker;

public final class f_2 {
    // Takes a listener of a lifecycle dispatch loop; nothing is done with it.
    public static void g(Object listener) {
    }

    public static String b(String text, int number) {
        return text + number;
    }

    public static String h(String first, String second) {
        return first + second;
    }
}
