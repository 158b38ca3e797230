/*
 * Saves the kill switch toggle under "isVpnKillOn". When the switch is turned off, it also shuts
 * down an idle WireGuard tunnel and sends the stop-kill-switch action to OpenVPNService.
 */
package app.ui.screens;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.vpn.wireguard.WireGuardService;

import app.vpn.connection.VpnManager;
import de.blinkt.openvpn.core.OpenVPNService;

public final class KillSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacySettingsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        fragment.getPrefs().getPrefs().setBoolean("isVpnKillOn", isChecked);
        if (!isChecked) {
            // Switching off stops the kill switch in both the WireGuard and the OpenVPN service
            VpnManager mStatusHelper = MyApplication.Companion.getInstance().getMStatusHelper();
            // A null binder means the WireGuard service is not bound; in that case only the
            // OpenVPN stop below runs.
            WireGuardService.LocalBinder binder = mStatusHelper.wireGuardBackend.getBinder();
            if (binder != null) {
                WireGuardService service = binder.getService();
                // The tunnel is closed only when an interface exists and no connection attempt is
                // in progress, so an ongoing connect is left untouched.
                if (service.getTunInterface() != null && !service.getConnecting()) {
                    service.closeTunnel();
                    binder.getService().shutDown(true);
                }
            }
            Context context = fragment.getAppContext();
            // The action is sent whether or not a tunnel was closed above. startService creates
            // the service if needed in order to deliver it.
            context.startService(new Intent(context, OpenVPNService.class)
                    .setAction("de.blinkt.openvpn.STOP_KILLSWITCH"));
        }
    }

    public KillSwitchListener(PrivacySettingsFragment fragment) {
        this.fragment = fragment;
    }
}
