/*
 * Whenever the watched view gains focus, this passes focus on to the search fragment's text field,
 * so focus lands on the input itself.
 */
package app.tv.settings;

import android.view.View;
import android.widget.EditText;

import com.melnetec.vpn.tv.fragment.SearchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchFragment fragment;

    public SearchFocusListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        SearchFragment searchFragment = this.fragment;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        // Losing focus is ignored, and if the field has not been assigned yet the request is
        // skipped.
        if (hasFocus) {
            EditText editText = searchFragment.searchEditText;
            if (editText != null) {
                editText.requestFocus();
            }
        }
    }
}
