/*
 * Relays a click to the owning network settings fragment's listener as a DNS selection; nothing
 * happens while that listener is unset.
 */
package app.ui.screens;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final NetworkSettingsFragment owner;

    public OptionClickListener(NetworkSettingsFragment networkSettingsFragment) {
        this.owner = networkSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        NetworkSettingsFragment.NetworkSettingsListener listener = this.owner.listener;
        if (listener != null) {
            listener.onDnsSelected();
        }
    }
}
