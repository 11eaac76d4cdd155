// Stands in for a material-components string helper.
package com.google.android.material.datepicker;

public final class f_2 {
    public static String h(String first, String second) {
        return first + second;
    }
}
