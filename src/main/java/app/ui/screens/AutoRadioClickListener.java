/*
 * Handles a click by finding the auto radio button in the protocol settings fragment's view and
 * setting it checked. If the button was not already checked, its own checked-change listener then
 * runs as usual.
 */
package app.ui.screens;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class AutoRadioClickListener implements View.OnClickListener {
    public final ProtocolSettingsFragment owner;

    @Override
    public final void onClick(View view) {
        ProtocolSettingsFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        View view2 = owner.getView();
        ((AppCompatRadioButton) (view2 == null ? null : view2.findViewById(ViewIds.autoRadioButton))).setChecked(true);
    }

    public AutoRadioClickListener(ProtocolSettingsFragment settingsFragment) {
        super();
        this.owner = settingsFragment;
    }
}
