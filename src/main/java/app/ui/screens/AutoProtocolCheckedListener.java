/*
 * Handles the auto-protocol radio button. When it becomes checked, it stores protocol type 0 on
 * the owning fragment and unchecks the UDP, TCP and WireGuard buttons so only auto stays selected.
 * It then notifies the fragment's listener and shows a toast if a connection is already up.
 */
package app.ui.screens;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class AutoProtocolCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ProtocolSettingsFragment owner;

    public AutoProtocolCheckedListener(ProtocolSettingsFragment protocolSettingsFragment) {
        this.owner = protocolSettingsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ProtocolSettingsFragment protocolSettingsFragment = this.owner;
        Intrinsics.checkNotNullParameter(protocolSettingsFragment, "this$0");
        // Only a change to checked acts; an uncheck leaves the stored type and the other buttons
        // as they are.
        if (z) {
            protocolSettingsFragment.setProtocolType(0);
            ((AppCompatRadioButton) protocolSettingsFragment.getView().findViewById(ViewIds.udpRadioButton)).setChecked(false);
            ((AppCompatRadioButton) protocolSettingsFragment.getView().findViewById(ViewIds.tcpRadioButton)).setChecked(false);
            ((AppCompatRadioButton) protocolSettingsFragment.getView().findViewById(ViewIds.wireGuardRadioButton)).setChecked(false);
            ProtocolSettingsFragment.ProtocolSettingsListener protocolSettingsListener = protocolSettingsFragment.listener;
            // The fragment's listener may be unset, so the callback is skipped when it is null.
            if (protocolSettingsListener != null) {
                protocolSettingsListener.onProtocolChanged();
            }
            Context appContext = protocolSettingsFragment.getAppContext();
            Intrinsics.checkNotNullParameter(appContext, "context");
            // The toast appears only while the status helper reports a connection; the 0 is
            // Toast.LENGTH_SHORT.
            if (MyApplication.Companion.getInstance().getMStatusHelper().isConnected()) {
                Toast.makeText(appContext, R.string.settings_changes_will_apply, 0).show();
            }
        }
    }
}
