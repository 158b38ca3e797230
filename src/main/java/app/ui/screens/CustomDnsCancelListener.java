/*
 * Dialog click handler that sets the custom DNS switch in the owning fragment's view back to
 * unchecked. It ignores which button index was pressed, so every button it is attached to has the
 * same effect.
 */
package app.ui.screens;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.ids.ViewIds;

public final class CustomDnsCancelListener implements DialogInterface.OnClickListener {
    public final CustomDnsFragment owner;

    public CustomDnsCancelListener(CustomDnsFragment customDnsFragment) {
        this.owner = customDnsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        View view = this.owner.getView();
        ((SwitchCompat) (view == null ? null : view.findViewById(ViewIds.customDnsSwitch))).setChecked(false);
    }
}
