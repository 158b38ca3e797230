/*
 * Each new list is stored on the activity and handed to the adapter of the trusted list, and the
 * card visibility is then recomputed.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.melnetec.vpn.activity.AutoConnectDetailsActivity;
import com.melnetec.vpn.wifi.list.WifiNetworkItem;

import java.util.List;

import app.alretia.WifiNetworkAdapter;
import app.ids.ViewIds;

// Shows the trusted Wi-Fi networks on the auto-connect details screen
public final class TrustedListObserver implements Observer<List<WifiNetworkItem>> {
    public final AutoConnectDetailsActivity activity;

    public TrustedListObserver(AutoConnectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<WifiNetworkItem> networks) {
        activity.trustedNetworks = networks;
        // Assumes the RecyclerView already has a WifiNetworkAdapter; the adapter gets the same
        // list object, not a copy.
        WifiNetworkAdapter adapter = (WifiNetworkAdapter) ((RecyclerView) activity.findViewById(ViewIds.trustedRecyclerView)).getAdapter();
        adapter.networks = networks;
        adapter.notifyDataSetChanged();
        // Runs last so that it sees the new trustedNetworks.
        activity.updateCardVisibility();
    }
}
