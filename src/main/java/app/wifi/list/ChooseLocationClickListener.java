/*
 * Click handler tied to one row of a location list. On click it takes the item at the stored
 * position from the adapter's list and passes that item's data to the adapter's location listener.
 */
package app.wifi.list;

import android.view.View;

import com.melnetec.vpn.model.response.ChooseLocationDataItem;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseLocationClickListener implements View.OnClickListener {
    public final LocationListAdapter adapter;
    public final int position;

    public ChooseLocationClickListener(LocationListAdapter locationListAdapter, int position) {
        this.adapter = locationListAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LocationListAdapter locationListAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(locationListAdapter, "this$0");
        // The index is fixed when the listener is made but is read against the list as it stands
        // at click time, so the list must still hold an item there.
        locationListAdapter.getOnLocationListener().onLocationSelected(((ChooseLocationDataItem) locationListAdapter.items.get(position)).getData());
    }
}
