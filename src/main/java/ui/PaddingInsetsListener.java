/*
 * Implements three interfaces through two methods. One method forwards a call to the given
 * listener, choosing the listener method by the index fixed at construction. The other copies four
 * values from the insets object into a view's padding.
 */
package ui;

import E.d_2;
import M.r_2;
import M.x0_2;

import android.view.View;

import s2.x_2;

import w0.k_2;
import w0.l_2;
import w0.m_2;

public final class PaddingInsetsListener implements r_2, x_2, l_2 {
    public final int index;

    public PaddingInsetsListener(int index) {
        this.index = index;
    }

    @Override
    public void a(k_2 listener, m_2 source) {
        // Indices 2 to 5 each call a different listener method. Indices 2, 3 and 4 pass source
        // along. Any other index, including 0 and 1, calls f with no arguments.
        switch(this.index){
            default:{
                listener.f();
                break;
            }
            case 2:{
                listener.a(source);
                break;
            }
            case 3:{
                listener.e(source);
                break;
            }
            case 4:{
                listener.b(source);
                break;
            }
            case 5:{
                listener.d();
                break;
            }


        }
    }

    @Override
    public x0_2 p(View v, x0_2 insets) {
        d_2 systemBars = insets.a.f(7);
        // setPadding takes left, top, right, bottom, so fields a to d map in that order. The same
        // insets object is returned.
        v.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
        return insets;
    }


}
