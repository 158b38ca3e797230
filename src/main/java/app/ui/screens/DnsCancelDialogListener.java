/*
 * Handles the custom DNS warning dialog being dismissed without a button choice, such as by back
 * press or an outside tap, by switching the custom DNS toggle back off.
 */
package app.ui.screens;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class DnsCancelDialogListener implements DialogInterface.OnCancelListener {
    public final CustomDnsFragment owner;

    public DnsCancelDialogListener(CustomDnsFragment customDnsFragment) {
        this.owner = customDnsFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        CustomDnsFragment customDnsFragment = this.owner;
        Intrinsics.checkNotNullParameter(customDnsFragment, "this$0");
        // Resetting the switch undoes the attempt to enable custom DNS, because the user never
        // confirmed it.
        View view = customDnsFragment.getView();
        ((SwitchCompat) (view == null ? null : view.findViewById(ViewIds.customDnsSwitch))).setChecked(false);
    }
}
