/*
 * Saves the local network switch under "isLocalNetworkOn". While the VPN reports connected, it
 * also shows a short toast saying the change will apply later.
 */
package app.ui.screens;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;

public final class LocalNetworkListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacySettingsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        fragment.getPrefs().getPrefs().setBoolean("isLocalNetworkOn", isChecked);
        Context context = fragment.getAppContext();
        // While disconnected, the change is saved without any toast.
        if (MyApplication.Companion.getInstance().getMStatusHelper().isConnected()) {
            Toast.makeText(context, R.string.settings_changes_will_apply, Toast.LENGTH_SHORT).show();
        }
    }

    public LocalNetworkListener(PrivacySettingsFragment fragment) {
        this.fragment = fragment;
    }
}
