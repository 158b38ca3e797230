/*
 * Shows an always-on VPN explanation dialog when a view is clicked; its settings button hands off
 * to VpnSettingsClickListener and its cancel button only closes it.
 */
package app.ui.screens;

import android.content.Context;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.melnetec.v2.R;

import app.data.VpnSettingsClickListener;

public final class AlwaysOnVpnDialogClickListener implements View.OnClickListener {

    public final PrivacySettingsFragment owner;

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = owner;

        // The same context builds the dialog and is passed to the settings listener.
        final Context context = fragment.getAppContext();
        final MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context);

        alertDialogBuilder.setTitle(R.string.privacy_vpn_on_dialog_title);
        alertDialogBuilder.setMessage(R.string.privacy_vpn_on_dialog_description);
        alertDialogBuilder.setPositiveButton(R.string.dialog_settings, new VpnSettingsClickListener(context));
        // A null listener gives a button that just dismisses the dialog.
        alertDialogBuilder.setNegativeButton(R.string.dialog_cancel, null);
        // A new dialog is built and shown on each click.
        alertDialogBuilder.show();
    }

    public AlwaysOnVpnDialogClickListener(PrivacySettingsFragment owner) {
        this.owner = owner;
    }
}
