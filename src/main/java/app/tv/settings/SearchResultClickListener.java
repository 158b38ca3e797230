/*
 * Handles clicks on items in the search fragment's leanback rows: clicking a LocationDataItem
 * hands that item's key back to the calling activity as its result and closes the activity.
 */
package app.tv.settings;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melnetec.vpn.model.response.LocationDataItem;
import com.melnetec.vpn.tv.fragment.SearchFragment;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultClickListener implements OnItemViewClickedListener {
    public final SearchFragment searchFragment;

    public SearchResultClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder aVar, Object obj, RowPresenter.ViewHolder bVar, Row obj2) {
        Fragment fragment = this.searchFragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Clicks on any other item type are ignored.
        if (obj instanceof LocationDataItem) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                // Result code -1 is Activity.RESULT_OK; the key travels under the
                // EXTRA_LOCATION_KEY extra to whoever started this activity for a result.
                activity.setResult(-1, new Intent().putExtra("EXTRA_LOCATION_KEY", ((LocationDataItem) obj).getKey()));
            }
            // Each step is skipped when the fragment has no activity, for example after it is
            // detached.
            Activity activity2 = fragment.getActivity();
            if (activity2 != null) {
                activity2.finish();
            }
        }
    }
}
