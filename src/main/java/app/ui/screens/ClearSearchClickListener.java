/*
 * Clears the location search in two steps: it empties the search field in the fragment's view,
 * then asks the view model to search with an empty query, so the results are recomputed for empty
 * text.
 */
package app.ui.screens;

import android.view.View;

import app.ids.ViewIds;
import app.viewmodel.LocationListViewModel;
import com.melnetec.vpn.view.CustomEditText;
import kotlin.jvm.internal.Intrinsics;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final LocationListFragment owner;

    @Override
    public final void onClick(View view) {
        LocationListFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        View view2 = owner.getView();
        ((CustomEditText) (view2 == null ? null : view2.findViewById(ViewIds.searchEditText))).setText("");
        // The view model may not be set yet. In that case the field is still cleared, but no
        // search runs.
        LocationListViewModel locationListViewModel = owner.viewModel;
        if (locationListViewModel != null) {
            locationListViewModel.search("");
        }
    }

    public ClearSearchClickListener(LocationListFragment listFragment) {
        super();
        this.owner = listFragment;
    }
}
