/*
 * Asks NetworkMonitor to refresh its state on every broadcast received, ignoring the intent's
 * action and extras.
 */
package app.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class VpnStateReceiver extends BroadcastReceiver {

    public final NetworkMonitor service;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.service.refreshState();
    }

    public VpnStateReceiver(NetworkMonitor networkMonitor) {
        super();
        this.service = networkMonitor;
    }
}
