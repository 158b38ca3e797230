/*
 * Click handler that empties the shared VPN log buffer and then notifies DebugInfoFragment's
 * listener, if one is set, so it can refresh.
 */
package app.ui.screens;

import android.view.View;

import app.callback.Listener;

public final class ClearLogClickListener implements View.OnClickListener {

    public final DebugInfoFragment owner;

    @Override
    public final void onClick(View view) {
        DebugInfoFragment fragment = owner;
        // clear the VPN log buffer
        synchronized (de.blinkt.openvpn.core.VpnStatus.class) {
            de.blinkt.openvpn.core.VpnStatus.logbuffer.clear();
            de.blinkt.openvpn.core.VpnStatus.logInformation();
        }
        Listener callback = fragment.listener;
        if (callback != null) {
            callback.notifyChanged();
        }
    }

    public ClearLogClickListener(DebugInfoFragment owner) {
        this.owner = owner;
    }
}
