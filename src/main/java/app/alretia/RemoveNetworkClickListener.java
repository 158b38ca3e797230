/*
 * On click, marks the held WifiNetworkItem untrusted and passes it to the adapter's
 * NetworkListener. WifiNetworkAdapter attaches it to rows when it is not editable.
 */
package app.alretia;

import android.view.View;

import com.melnetec.vpn.wifi.list.WifiNetworkItem;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveNetworkClickListener implements View.OnClickListener {
    public final WifiNetworkItem item;
    public final WifiNetworkAdapter adapter;

    @Override
    public final void onClick(View view) {
        WifiNetworkItem networkItem = this.item;
        WifiNetworkAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(networkItem, "$item");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The flag is cleared before the callback, so the listener gets the item already
        // untrusted. The adapter is not refreshed here.
        networkItem.trusted = false;
        adapter.listener.onNetworkSelected(networkItem);
    }

    public RemoveNetworkClickListener(WifiNetworkItem wifiNetworkItem, WifiNetworkAdapter wifiNetworkAdapter) {
        this.item = wifiNetworkItem;
        this.adapter = wifiNetworkAdapter;
    }
}
