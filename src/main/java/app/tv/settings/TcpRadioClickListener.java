/*
 * When the bound view is clicked, checks the TCP radio button of the protocol fragment. Checking
 * it fires any checked-change listener set on that button.
 */
package app.tv.settings;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class TcpRadioClickListener implements View.OnClickListener {
    public final ProtocolFragment fragment;

    public TcpRadioClickListener(ProtocolFragment protocolFragment) {
        this.fragment = protocolFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProtocolFragment protocolFragment = this.fragment;
        Intrinsics.checkNotNullParameter(protocolFragment, "this$0");
        // The fragment's view must exist here, because the found button is used without a null
        // check.
        View view2 = protocolFragment.getView();
        ((AppCompatRadioButton) (view2 == null ? null : view2.findViewById(ViewIds.tcpRadioButton))).setChecked(true);
    }
}
