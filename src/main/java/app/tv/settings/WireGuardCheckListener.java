/*
 * Handles the WireGuard radio button becoming checked. It records protocol 3 in the fragment,
 * unchecks the auto, UDP and TCP buttons, and shows a notice if a VPN connection is active. Unlike
 * the UDP handler, it does not update the VPN profile.
 */
package app.tv.settings;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;

import kotlin.jvm.internal.Intrinsics;

public final class WireGuardCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ProtocolFragment fragment;
    public final Context context;

    public WireGuardCheckListener(ProtocolFragment protocolFragment, Context context) {
        this.fragment = protocolFragment;
        this.context = context;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ProtocolFragment protocolFragment = this.fragment;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(protocolFragment, "this$0");
        // Unchecking also calls this listener and does nothing.
        if (isChecked) {
            // The protocol is stored first, before any view lookup, so it is kept even if a later
            // step throws.
            protocolFragment.setProtocol(3);
            View view = protocolFragment.getView();
            ((AppCompatRadioButton) (view == null ? null : view.findViewById(ViewIds.autoRadioButton))).setChecked(false);
            View view2 = protocolFragment.getView();
            ((AppCompatRadioButton) (view2 == null ? null : view2.findViewById(ViewIds.udpRadioButton))).setChecked(false);
            View view3 = protocolFragment.getView();
            ((AppCompatRadioButton) (view3 == null ? null : view3.findViewById(ViewIds.tcpRadioButton))).setChecked(false);
            Intrinsics.checkNotNullExpressionValue(context, "context");
            MyApplication.Companion companion = MyApplication.Companion;
            Intrinsics.checkNotNullParameter(context, "context");
            // The state is read from the application-wide status helper; the toast is only a hint
            // and changes nothing.
            if (companion.getInstance().getMStatusHelper().isConnected()) {
                Toast.makeText(context, (int) R.string.settings_changes_will_apply, 0).show();
            }
        }
    }
}
