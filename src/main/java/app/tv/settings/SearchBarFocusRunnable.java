/*
 * When run, moves focus into the results grid of the given search fragment. It does nothing if the
 * rows fragment or its grid view does not exist yet.
 */
package app.tv.settings;

import android.view.ViewGroup;

import com.melnetec.vpn.tv.fragment.SearchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchBarFocusRunnable implements Runnable {
    public final SearchFragment fragment;

    public SearchBarFocusRunnable(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Compiles only because SearchFragment extends the leanback SearchSupportFragment.
        androidx.leanback.app.SearchSupportFragment searchFragment = this.fragment;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        androidx.leanback.app.RowsSupportFragment searchBar = searchFragment.getRowsSupportFragment();
        // The rows fragment and its grid can be null before the search fragment's views are
        // created.
        if (searchBar != null) {
            ViewGroup viewGroup = searchBar.getVerticalGridView();
            if (viewGroup != null) {
                viewGroup.requestFocus();
            }
        }
    }
}
