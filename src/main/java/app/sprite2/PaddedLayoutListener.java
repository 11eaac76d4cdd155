package app.sprite2;

import M.r_2;
import M.x0_2;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import x.n_2;

/*
 * Listener de insets: ajusta la altura y el padding superior de la vista
 * segun el inset superior de las barras del sistema.
 * El constructor lee los atributos de un estado y, si apuntan a un layout,
 * copia sus restricciones.
 */
public final class PaddedLayoutListener implements r_2
{
    public Object view;

    // base top padding
    public int topInset;

    // base height (negative: height left as is)
    public int insetTarget;

    public PaddedLayoutListener(Context context, XmlResourceParser parser)
    {
        // view starts as a list, and p casts it to View. It has to be replaced by a View before
        // insets are dispatched.
        view = new ArrayList<>();
        // Stays -1 unless index 1 supplies a resource id.
        topInset = -1;

        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), x.r_2.h);
        int count = a.getIndexCount();

        for (int i = 0; i < count; i++)
        {
            int attr = a.getIndex(i);

            // Index 0 is stored as insetTarget and index 1 as topInset, both read as resource ids.
            if (attr == 0)
            {
                insetTarget = a.getResourceId(attr, insetTarget);
            }
            else if (attr == 1)
            {
                topInset = a.getResourceId(attr, topInset);
                // getResourceTypeName throws if topInset is not a valid resource id.
                String type = context.getResources().getResourceTypeName(topInset);
                context.getResources().getResourceName(topInset);

                // Only a layout resource is inflated and has its constraints read into
                // constraintSet.
                if("layout".equals(type))
                {
                    n_2 constraintSet = new n_2();
                    constraintSet.b((ConstraintLayout)LayoutInflater.from(context).inflate(topInset, null));
                }
            }
        }

        // Releases the TypedArray. It must not be read after this.
        a.recycle();
    }

    /**
     * The fields keep their defaults: insetTarget 0, topInset 0 and view null.
     */
    public PaddedLayoutListener()
    {
    }

    @Override
    public x0_2 p(View target, x0_2 insets)
    {
        int inset = insets.a.f(7).b;

        View content = (View) view;

        // A negative insetTarget leaves the height alone. For example, 100 with inset 24 gives a
        // height of 124.
        if(insetTarget >= 0)
        {
            content.getLayoutParams().height = insetTarget + inset;
            // Setting the params again applies the height change.
            content.setLayoutParams(content.getLayoutParams());
        }

        // The top padding becomes topInset plus inset, for example 16 + 24 = 40. The left, right
        // and bottom padding are kept.
        content.setPadding(content.getPaddingLeft(), topInset + inset, content.getPaddingRight(), content.getPaddingBottom());

        return insets;
    }
}
