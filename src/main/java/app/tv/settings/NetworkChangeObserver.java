/*
 * Pushes location search results into the list of ChooseLocationFragment. Each emitted
 * SearchResult replaces all of the adapter's items and triggers a full redraw.
 */
package app.tv.settings;

import java.util.List;

import app.viewmodel.LocationListViewModel;
import com.melnetec.vpn.wifi.list.ListItem;
import app.wifi.list.LocationListAdapter;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkChangeObserver implements Observer {
    public final ChooseLocationFragment locationFragment;

    @Override
    public final void onChanged(Object value) {
        ChooseLocationFragment fragment = this.locationFragment;
        LocationListViewModel.SearchResult result = (LocationListViewModel.SearchResult) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        List<ListItem> locations = result.items;
        // Results with null items, or a fragment whose adapter is not set yet, are ignored and
        // leave the current list on screen.
        if (locations != null) {
            LocationListAdapter adapter = fragment.locationAdapter;
            if (adapter != null) {
                Intrinsics.checkNotNullParameter(locations, "locations");
                // The list reference is swapped rather than copied, and notifyDataSetChanged
                // rebinds every row because no per-item diff is computed.
                adapter.items = locations;
                adapter.notifyDataSetChanged();
            }
        }

    }

    public NetworkChangeObserver(ChooseLocationFragment fragment) {
        this.locationFragment = fragment;
    }
}
