/*
 * Routes a click on the DNS card of the network settings screen to the fragment's
 * NetworkSettingsListener through onDnsSelected, leaving the response to whatever object
 * implements that listener.
 */
package app.ui.screens;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DnsCardClickListener implements View.OnClickListener {
    public final NetworkSettingsFragment owner;

    public DnsCardClickListener(NetworkSettingsFragment networkSettingsFragment) {
        this.owner = networkSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        NetworkSettingsFragment networkSettingsFragment = this.owner;
        Intrinsics.checkNotNullParameter(networkSettingsFragment, "this$0");
        NetworkSettingsFragment.NetworkSettingsListener networkSettingsListener = networkSettingsFragment.listener;
        // A null listener means no host is registered, and the click is then ignored.
        if (networkSettingsListener != null) {
            networkSettingsListener.onDnsSelected();
        }
    }
}
