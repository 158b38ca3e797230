/*
 * Click handler on the activity: when a Wi-Fi name is known, it appends that name to the stored
 * trusted networks as an enabled entry, saves the list, and starts the VPN. When no name is known,
 * it shows a not-on-Wi-Fi toast and still starts the VPN.
 */
package app.vpn.connection;

import android.view.View;
import android.widget.Toast;

import com.melnetec.vpn.wifi.list.WifiNetworkItem;
import com.melnetec.v2.R;
import com.melnetec.vpn.vpn.StopVpnActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/* Adds the current Wi-Fi network to the trusted networks on click. */
public final class AutoConnectWifiClickListener implements View.OnClickListener {
    public final /* synthetic */ StopVpnActivity activity;

    public /* synthetic */ AutoConnectWifiClickListener(StopVpnActivity stopVpnActivity) {
        this.activity = stopVpnActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StopVpnActivity stopVpnActivity = this.activity;
        String str = stopVpnActivity.trustedSsid;
        if (str != null) {
            Intrinsics.checkNotNullParameter(str, "wifiName");
            // The double negation means an exact match with the placeholder name returns early, so
            // neither the list nor the connection is touched.
            if (!(!Intrinsics.areEqual(str, "<unknown ssid>"))) {
                return;
            }
            // The returned list is cast to ArrayList before adding, so the getter must hand back
            // an ArrayList.
            List<WifiNetworkItem> trustedNetworks = stopVpnActivity.prefs.getTrustedWifiNetworks();
            ((ArrayList) trustedNetworks).add(new WifiNetworkItem(stopVpnActivity.trustedSsid, true));
            stopVpnActivity.prefs.setTrustedWifiNetworks(trustedNetworks);
        } else {
            Toast.makeText(stopVpnActivity, R.string.auto_connect_manage_not_connected_to_wifi, Toast.LENGTH_LONG).show();
        }
        // Reached both after saving and after the toast.
        stopVpnActivity.connectVpn();
    }
}
