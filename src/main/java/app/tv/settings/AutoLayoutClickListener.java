/*
 * Makes the whole auto row clickable. A click on its frame checks the auto radio button, and that
 * check change is what stores the protocol, through the check listener the fragment attached to
 * that button.
 */
package app.tv.settings;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class AutoLayoutClickListener implements View.OnClickListener {
    public final ProtocolFragment fragment;

    public AutoLayoutClickListener(ProtocolFragment protocolFragment) {
        this.fragment = protocolFragment;
    }

    @Override
    public final void onClick(View view) {
        ProtocolFragment protocolFragment = this.fragment;
        Intrinsics.checkNotNullParameter(protocolFragment, "this$0");
        View rootView = protocolFragment.getView();
        ((AppCompatRadioButton) (rootView == null ? null : rootView.findViewById(ViewIds.autoRadioButton))).setChecked(true);
    }
}
