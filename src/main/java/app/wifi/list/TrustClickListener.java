/*
 * Click handler for an untrusted network row in trust mode. It marks the item as trusted in place,
 * then reports the item and the row's current position to the adapter's network listener.
 */
package app.wifi.list;

import android.view.View;

import com.melnetec.vpn.wifi.list.WifiNetworkItem;

import kotlin.jvm.internal.Intrinsics;

public final class TrustClickListener implements View.OnClickListener {
    public final WifiNetworkItem item;
    public final WifiNetworkAdapter adapter;
    public final WifiNetworkAdapter.WifiNetworkViewHolder holder;

    public TrustClickListener(WifiNetworkItem wifiNetworkItem, WifiNetworkAdapter wifiNetworkAdapter, WifiNetworkAdapter.WifiNetworkViewHolder wifiNetworkViewHolder) {
        this.item = wifiNetworkItem;
        this.adapter = wifiNetworkAdapter;
        this.holder = wifiNetworkViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WifiNetworkItem item = this.item;
        WifiNetworkAdapter wifiNetworkAdapter = this.adapter;
        WifiNetworkAdapter.WifiNetworkViewHolder wifiNetworkViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(wifiNetworkAdapter, "this$0");
        Intrinsics.checkNotNullParameter(wifiNetworkViewHolder, "$holder");
        // Set before the callback so the listener already sees the new flag; nothing here rebinds
        // the row, so its icon stays the same until the adapter is notified.
        item.trusted = true;
        // The position is read at click time, so it follows moves made since binding; RecyclerView
        // returns NO_POSITION (-1) while an update is still pending.
        wifiNetworkAdapter.listener.onNetworkClick(item, wifiNetworkViewHolder.getAdapterPosition());
    }
}
