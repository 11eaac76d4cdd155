// Stand-in for androidx.appcompat.widget.SearchView.SearchAutoComplete: the search text field; o asks for the keyboard.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.AutoCompleteTextView;

/**
 * Unlike the library's nested class, this extends the platform AutoCompleteTextView, not
 * AppCompatAutoCompleteTextView.
 */
public class SearchView$SearchAutoComplete extends AutoCompleteTextView {
    public boolean o;

    public SearchView$SearchAutoComplete(Context context) {
        super(context);
    }
}
