/*
 * Updates the location list screen each time a new search result is published. The search/close
 * icon and its click action switch on whether the search text is empty, and the empty-state layout
 * is toggled by whether items were found. The adapter then receives the new items, and the search
 * field is re-enabled last. Each view is looked up again from the fragment's current view and
 * skipped when absent, so a result that arrives while the view is gone only updates the adapter.
 */
package app.ui.screens;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.alretia.LocationAdapter;
import app.ids.ViewIds;
import app.viewmodel.LocationListViewModel;
import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomEditText;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchResultsObserver implements Observer<LocationListViewModel.SearchResult> {
    public final LocationListFragment fragment;

    @Override
    public final void onChanged(LocationListViewModel.SearchResult searchResult) {
        LocationListFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Empty text: the icon becomes a plain search glyph with no click action, so tapping it
        // does nothing. The empty layout keeps whatever visibility it had before.
        if (TextUtils.isEmpty(searchResult.searchText)) {
            View view = fragment.getView();
            AppCompatImageView appCompatImageView = (AppCompatImageView) (view == null ?
                    null : view.findViewById(ViewIds.closeImageView));
            if (appCompatImageView != null) {
                appCompatImageView.setImageResource(R.drawable.ic_search);
            }
            View view2 = fragment.getView();
            ImageView closeImageView = (AppCompatImageView) (view2 == null ?
                    null : view2.findViewById(ViewIds.closeImageView));
            if (closeImageView != null) {
                closeImageView.setOnClickListener(null);
            }
        } else {
            // Non-empty text: the icon becomes a close glyph wired to the fragment's clear-search
            // listener.
            View view3 = fragment.getView();
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) (view3 == null ?
                    null : view3.findViewById(ViewIds.closeImageView));
            if (appCompatImageView2 != null) {
                appCompatImageView2.setImageResource(R.drawable.ic_close_circle);
            }
            View view4 = fragment.getView();
            ImageView imageView = (AppCompatImageView) (view4 == null ?
                    null : view4.findViewById(ViewIds.closeImageView));
            if (imageView != null) {
                View.OnClickListener onClickListener = fragment.mClearSearchListener;
                // The clear listener is a late-initialised property. Reaching this point before
                // the fragment sets it throws an uninitialized-property exception rather than
                // attaching null.
                if (onClickListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mClearSearchListener");
                    throw null;
                }
                imageView.setOnClickListener(onClickListener);
            }

            View view5 = fragment.getView();
            LinearLayout linearLayout = (LinearLayout) (view5 == null ?
                    null : view5.findViewById(ViewIds.emptyLayout));
            if (linearLayout != null) {
                List emptyList = searchResult.items;
                // The 8 and 0 below are View.GONE and View.VISIBLE. A null or empty list leaves
                // hasItems false, so for example a search with zero matches makes the empty layout
                // visible.
                boolean hasItems = true;
                if (emptyList == null || emptyList.isEmpty()) {
                    hasItems = false;
                }
                // The empty view is shown only when the search found nothing.
                linearLayout.setVisibility(hasItems ? 8 : 0);
            }
        }

        // Runs in both branches. A null items list leaves the adapter's current list untouched,
        // while an empty list replaces it and clears the displayed rows.
        List items = searchResult.items;
        if (items != null) {
            LocationAdapter locationAdapter = fragment.locationAdapter;
            if (locationAdapter != null) {
                Intrinsics.checkNotNullParameter(items, "locations");
                locationAdapter.locations = items;
                locationAdapter.notifyDataSetChanged();
            }
        }
        // The search field is enabled after every result, whichever branch ran above.
        View view6 = fragment.getView();
        CustomEditText customEditText = (CustomEditText)(view6 == null ?
                null : view6.findViewById(ViewIds.searchEditText));
        if (customEditText != null) {
           customEditText.setEnabled(true);
        }
    }

    public SearchResultsObserver(LocationListFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
