/*
 * Keeps the location list search box in step with the observed search text by writing each emitted
 * string into the searchEditText view.
 */
package app.ui.screens;

import android.view.View;
import android.widget.EditText;

import app.ids.ViewIds;
import com.melnetec.vpn.view.CustomEditText;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextObserver implements Observer {
    public final LocationListFragment owner;

    public SearchTextObserver(LocationListFragment locationListFragment) {
        this.owner = locationListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LocationListFragment locationListFragment = this.owner;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(locationListFragment, "this$0");
        View view = locationListFragment.getView();
        EditText editText = (CustomEditText) (view == null ? null : view.findViewById(ViewIds.searchEditText));
        // The lookup yields null when the fragment has no view or the id is not found, so the
        // update is then skipped rather than failing.
        if (editText != null) {
            editText.setText(str);
        }
    }
}
