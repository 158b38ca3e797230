/*
 * Routes a click on the split tunneling card of network settings to the fragment's
 * NetworkSettingsListener through onSplitSelected, the counterpart of DnsCardClickListener.
 */
package app.ui.screens;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SplitCardClickListener implements View.OnClickListener {
    public final NetworkSettingsFragment owner;

    public SplitCardClickListener(NetworkSettingsFragment networkSettingsFragment) {
        this.owner = networkSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        NetworkSettingsFragment networkSettingsFragment = this.owner;
        Intrinsics.checkNotNullParameter(networkSettingsFragment, "this$0");
        NetworkSettingsFragment.NetworkSettingsListener networkSettingsListener = networkSettingsFragment.listener;
        // When no listener is registered, the click has no effect.
        if (networkSettingsListener != null) {
            networkSettingsListener.onSplitSelected();
        }
    }
}
