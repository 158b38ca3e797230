/*
 * Lets a click on the bound view toggle the location spoofing switch: it reads the switch's
 * current state and sets the opposite, so any checked-change listener on that switch fires as if
 * the switch had been tapped.
 */
package app.ui.screens;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class SpoofSwitchClickListener implements View.OnClickListener {
    public final NetworkSettingsFragment owner;

    public SpoofSwitchClickListener(NetworkSettingsFragment networkSettingsFragment) {
        this.owner = networkSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        NetworkSettingsFragment networkSettingsFragment = this.owner;
        Intrinsics.checkNotNullParameter(networkSettingsFragment, "this$0");
        View view2 = networkSettingsFragment.getView();
        SwitchCompat switchCompat = (SwitchCompat) (view2 == null ? null : view2.findViewById(ViewIds.spoofingSwitch));
        View view3 = networkSettingsFragment.getView();
        // For example, a switch showing on becomes off, and the reverse; both lookups use
        // spoofingSwitch.
        switchCompat.setChecked(!((SwitchCompat) (view3 != null ? view3.findViewById(ViewIds.spoofingSwitch) : null)).isChecked());
    }
}
