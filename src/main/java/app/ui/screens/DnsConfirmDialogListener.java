/*
 * Positive-button handler of the custom DNS warning dialog: confirming custom DNS turns the
 * WeBlock preference off.
 */
package app.ui.screens;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DnsConfirmDialogListener implements DialogInterface.OnClickListener {
    public final CustomDnsFragment owner;

    public DnsConfirmDialogListener(CustomDnsFragment customDnsFragment) {
        this.owner = customDnsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CustomDnsFragment customDnsFragment = this.owner;
        Intrinsics.checkNotNullParameter(customDnsFragment, "this$0");
        customDnsFragment.getPrefs().setWeBlockOn(false);
        // Refreshes the DNS views after the preference write, the same call the toggle listener
        // makes when no dialog is needed.
        customDnsFragment.updateDnsVisibility();
    }
}
