/*
 * Checks the UDP radio button in protocol settings when the bound view is clicked, mirroring
 * TcpRadioClickListener for TCP.
 */
package app.ui.screens;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class UdpRadioClickListener implements View.OnClickListener {
    public final ProtocolSettingsFragment owner;

    public UdpRadioClickListener(ProtocolSettingsFragment protocolSettingsFragment) {
        this.owner = protocolSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        ProtocolSettingsFragment protocolSettingsFragment = this.owner;
        Intrinsics.checkNotNullParameter(protocolSettingsFragment, "this$0");
        // Nothing here unchecks TCP; if both buttons share a RadioGroup, the group clears the
        // other button when this one is checked.
        View view2 = protocolSettingsFragment.getView();
        ((AppCompatRadioButton) (view2 == null ? null : view2.findViewById(ViewIds.udpRadioButton))).setChecked(true);
    }
}
