/*
 * When a radio button becomes checked, saves auto-connect type 3 only if the fragment's
 * location-permission check for request 3 passes, then unchecks the off and wifi radio buttons and
 * refreshes the fragment's network layout.
 */
package app.tv.settings;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class OffCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AutoConnectDetailsFragment fragment;

    public OffCheckedListener(AutoConnectDetailsFragment autoConnectDetailsFragment) {
        this.fragment = autoConnectDetailsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AutoConnectDetailsFragment autoConnectDetailsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(autoConnectDetailsFragment, "this$0");
        if (z) {
            // If ensureLocationPermission returns false the type is not saved here, yet the button
            // unchecking and layout refresh below still run.
            if (autoConnectDetailsFragment.ensureLocationPermission(3)) {
                autoConnectDetailsFragment.getPrefs().setAutoConnectType(3);
            }
            View view = autoConnectDetailsFragment.getView();
            ((AppCompatRadioButton) (view == null ? null : view.findViewById(ViewIds.offRadioButton))).setChecked(false);
            View view2 = autoConnectDetailsFragment.getView();
            ((AppCompatRadioButton) (view2 == null ? null : view2.findViewById(ViewIds.wifiRadioButton))).setChecked(false);
            autoConnectDetailsFragment.updateNetworkLayout();
        }
    }
}
