/*
 * Keeps the connect-on-boot switch and its status label in step. Each toggle writes the new value
 * to the fragment's preferences under the key isConnectOnBootOn, then sets the label to the on or
 * off text.
 */
package app.ui.screens;

import android.widget.CompoundButton;

import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomTextView;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectOnBootCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AutoConnectFragment owner;

    public ConnectOnBootCheckedListener(AutoConnectFragment autoConnectFragment) {
        this.owner = autoConnectFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AutoConnectFragment autoConnectFragment = this.owner;
        Intrinsics.checkNotNullParameter(autoConnectFragment, "this$0");
        // The flag is saved before the label lookup, so the stored value follows the switch even
        // if the view lookup below fails.
        autoConnectFragment.getPrefs().getPrefs().setBoolean("isConnectOnBootOn", z);
        ((CustomTextView) autoConnectFragment.getView().findViewById(ViewIds.onBootStatusTextView)).setText(z ? R.string.auto_connect_on : R.string.auto_connect_off);
    }
}
