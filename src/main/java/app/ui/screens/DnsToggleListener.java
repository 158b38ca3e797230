/*
 * Reacts to the custom DNS switch on the custom DNS screen. Turning it on while WeBlock is enabled
 * first asks for confirmation in a dialog, whose confirm, negative and cancel paths have their own
 * listeners. Any other change just refreshes the DNS views. In either case, a short toast says the
 * change applies later whenever the VPN status helper reports a live connection.
 */
package app.ui.screens;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import kotlin.jvm.internal.Intrinsics;

public final class DnsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CustomDnsFragment owner;

    public DnsToggleListener(CustomDnsFragment customDnsFragment) {
        this.owner = customDnsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CustomDnsFragment customDnsFragment = this.owner;
        Intrinsics.checkNotNullParameter(customDnsFragment, "this$0");
        // Only switching on while WeBlock is on needs confirmation; switching off, or on with
        // WeBlock already off, goes straight to updateDnsVisibility.
        if (isChecked && customDnsFragment.getPrefs().isWeBlockOn()) {
            com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(customDnsFragment.requireContext());
            builder.setMessage(R.string.custom_dns_we_block_check_title);
            builder.setPositiveButton(R.string.dialog_ok, new DnsConfirmDialogListener(customDnsFragment));
            builder.setNegativeButton(R.string.dialog_cancel, new CustomDnsCancelListener(customDnsFragment));
            builder.setOnCancelListener(new DnsCancelDialogListener(customDnsFragment));
            customDnsFragment.mProgressDialog = builder.show();
        } else {
            customDnsFragment.updateDnsVisibility();
        }
        Context appContext = customDnsFragment.getAppContext();
        Intrinsics.checkNotNullParameter(appContext, "context");
        if (MyApplication.Companion.getInstance().getMStatusHelper().isConnected()) {
            Toast.makeText(appContext, R.string.settings_changes_will_apply, 0).show();
        }
    }
}
