/*
 * Handles the TCP radio button becoming checked. It saves protocol code 2, clears the other three
 * buttons, shows a toast if a tunnel is up, and rebuilds the VPN profile for the current location
 * with TCP. Unchecked events do nothing, which stops the clears made here from feeding back
 * through the other buttons' listeners.
 */
package app.tv.settings;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;
import app.data.VpnProfileHelper;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.LocationDataItem;

import kotlin.jvm.internal.Intrinsics;

public final class TcpProtocolListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final ProtocolFragment fragment;

    public TcpProtocolListener(ProtocolFragment protocolFragment, Context context2) {
        this.fragment = protocolFragment;
        this.context = context2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ProtocolFragment protocolFragment = this.fragment;
        Context context2 = this.context;
        Intrinsics.checkNotNullParameter(protocolFragment, "this$0");
        if (z) {
            // Saving first means setProtocol still sees the previous stored type when it decides
            // whether to refresh the location repository.
            protocolFragment.setProtocol(2);
            View autoRoot = protocolFragment.getView();
            ((AppCompatRadioButton) (autoRoot == null ? null : autoRoot.findViewById(ViewIds.autoRadioButton))).setChecked(false);
            View udpRoot = protocolFragment.getView();
            ((AppCompatRadioButton) (udpRoot == null ? null : udpRoot.findViewById(ViewIds.udpRadioButton))).setChecked(false);
            View view = protocolFragment.getView();
            ((AppCompatRadioButton) (view == null ? null : view.findViewById(ViewIds.wireGuardRadioButton))).setChecked(false);
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            if (MyApplication.Companion.getInstance().getMStatusHelper().isConnected()) {
                Toast.makeText(context2, R.string.settings_changes_will_apply, 0).show();
            }
            // The profile helper has no guarded getter, so the field is checked here, and an unset
            // helper raises an uninitialized-property error.
            VpnProfileHelper vpnProfileHelper = protocolFragment.profileHelper;
            if (vpnProfileHelper != null) {
                LocationDataItem currentLocation = protocolFragment.getLocationHelper().getCurrentLocation();
                // With no current location the hostname passed is null; 2 is the same TCP code
                // just saved.
                vpnProfileHelper.updateProfile(currentLocation == null ? null : currentLocation.getHostname(), 2);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mVpnProfileHelper");
            throw null;
        }
    }
}
