package app.ui.screens;

import android.content.Intent;
import android.widget.CompoundButton;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.vpn.wireguard.WireGuardService;

import app.vpn.connection.VpnManager;
import de.blinkt.openvpn.core.OpenVPNService;

public final class KillSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        fragment.getPrefs().getPrefs().putBoolean("isVpnKillOn", isChecked);
        if (!isChecked) {
            // Switching off stops the kill switch in both the WireGuard and the OpenVPN service
            VpnManager mStatusHelper = MyApplication.Companion.getInstance().getMStatusHelper();
            WireGuardService.LocalBinder binder = mStatusHelper.wireGuardHelper.binder;
            if (binder != null) {
                WireGuardService service = binder.getService();
                if (service.killSwitchTunnel != null) {
                    service.stopKillSwitch();
                    binder.getService().setKillSwitchRunning(false);
                }
            }
            VpnManager.OpenVpnHelper openVpnHelper = mStatusHelper.openVpnHelper;
            openVpnHelper.getManager().context.startService(new Intent(openVpnHelper.getManager().context, OpenVPNService.class)
                    .setAction("de.blinkt.openvpn.STOP_KILLSWITCH"));
        }
    }

    public KillSwitchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
