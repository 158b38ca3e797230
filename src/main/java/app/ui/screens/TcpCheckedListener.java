/*
 * Reacts when the TCP radio button changes state, and only a change to checked does anything. It
 * records protocol value 2 in the settings fragment and unchecks the auto, UDP and WireGuard
 * buttons so only this option stays selected. It then tells the fragment's listener, shows a short
 * notice if a VPN connection is active, and rewrites the VPN profile for the current location's
 * host with the same value.
 */
package app.ui.screens;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.data.VpnProfileHelper;
import app.ids.ViewIds;
import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.LocationDataItem;
import kotlin.jvm.internal.Intrinsics;

public final class TcpCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ProtocolSettingsFragment owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ProtocolSettingsFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Unchecking also fires this callback, for example when the UDP listener clears this
        // button. Ignoring false keeps that from undoing the other choice.
        if (isChecked) {
            owner.setProtocolType(2);
            View view = owner.getView();
            ((AppCompatRadioButton) (view == null ? null : view.findViewById(ViewIds.autoRadioButton))).setChecked(false);
            View view2 = owner.getView();
            ((AppCompatRadioButton) (view2 == null ? null : view2.findViewById(ViewIds.udpRadioButton))).setChecked(false);
            View view3 = owner.getView();
            ((AppCompatRadioButton) (view3 != null ? view3.findViewById(ViewIds.wireGuardRadioButton) : null)).setChecked(false);
            ProtocolSettingsFragment.ProtocolSettingsListener protocolSettingsListener = owner.listener;
            if (protocolSettingsListener != null) {
                protocolSettingsListener.onProtocolChanged();
            }

            Context context = owner.getAppContext();
            Intrinsics.checkNotNullParameter(context, "context");

            if (MyApplication.Companion.getInstance().getMStatusHelper().isConnected()) {
                // The 0 is Toast.LENGTH_SHORT, and no notice is shown while disconnected.
                Toast.makeText(context, R.string.settings_changes_will_apply, 0).show();
            }

            VpnProfileHelper connectionHelper = owner.vpnProfileHelper;
            // This helper is a late-initialised property. Firing before the fragment sets it
            // throws instead of skipping the profile update.
            if (connectionHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mVpnProfileHelper");
                throw null;
            }
            LocationDataItem selectedLocation = owner.getVpnLocationHelper().getCurrentLocation();
            // With no current location, the hostname passed is null. The value 2 matches the one
            // given to setProtocolType above, keeping the two in step.
            connectionHelper.updateProfile(selectedLocation != null ? selectedLocation.getHostname() : null, 2);
        }
    }

    public TcpCheckedListener(ProtocolSettingsFragment settingsFragment) {
        super();
        this.owner = settingsFragment;
    }
}
