/*
 * Checks the WireGuard radio button in the owning fragment's view when the bound view is clicked,
 * so any check-change listener on that button fires as if it were tapped. The fragment's view must
 * exist at that point.
 */
package app.ui.screens;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

public final class WireGuardClickListener implements View.OnClickListener {
    public final ProtocolSettingsFragment owner;

    public WireGuardClickListener(ProtocolSettingsFragment protocolSettingsFragment) {
        this.owner = protocolSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((AppCompatRadioButton) this.owner.getView().findViewById(ViewIds.wireGuardRadioButton)).setChecked(true);
    }
}
