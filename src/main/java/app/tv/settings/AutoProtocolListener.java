/*
 * Reacts to the auto radio button being checked. It stores protocol code 0, clears the other three
 * buttons and, while a tunnel is connected, warns that the change applies later. The buttons do
 * not clear each other, so this listener is what keeps only one of them checked.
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

public final class AutoProtocolListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final ProtocolFragment fragment;

    public AutoProtocolListener(ProtocolFragment protocolFragment, Context context2) {
        this.fragment = protocolFragment;
        this.context = context2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ProtocolFragment protocolFragment = this.fragment;
        Context context2 = this.context;
        Intrinsics.checkNotNullParameter(protocolFragment, "this$0");
        // Unchecked events are ignored. Clearing the other buttons below fires their listeners
        // with false, and returning at once here stops that from looping back.
        if (z) {
            protocolFragment.setProtocol(0);
            View udpRoot = protocolFragment.getView();
            ((AppCompatRadioButton) (udpRoot == null ? null : udpRoot.findViewById(ViewIds.udpRadioButton))).setChecked(false);
            View tcpRoot = protocolFragment.getView();
            ((AppCompatRadioButton) (tcpRoot == null ? null : tcpRoot.findViewById(ViewIds.tcpRadioButton))).setChecked(false);
            View view = protocolFragment.getView();
            ((AppCompatRadioButton) (view != null ? view.findViewById(ViewIds.wireGuardRadioButton) : null)).setChecked(false);
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            // The short toast only appears when the status helper reports a live connection.
            if (MyApplication.Companion.getInstance().getMStatusHelper().isConnected()) {
                Toast.makeText(context2, R.string.settings_changes_will_apply, 0).show();
            }
        }
    }
}
