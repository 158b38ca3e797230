/*
 * Reacts when the auto-connect mode radio button is checked. It stores auto-connect type 2 in the
 * preferences if the fragment's location permission check passes. It then unchecks the off and
 * always buttons so only this choice stays selected, and redraws the network layout.
 */
package app.tv.settings;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AutoConnectDetailsFragment fragment;

    public ConnectionModeCheckListener(AutoConnectDetailsFragment autoConnectDetailsFragment) {
        this.fragment = autoConnectDetailsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AutoConnectDetailsFragment autoConnectDetailsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(autoConnectDetailsFragment, "this$0");
        // Unchecking the button also calls this listener; only the checked transition does any
        // work.
        if (isChecked) {
            // The preference is written only when ensureLocationPermission returns true, but the
            // radio buttons and the layout update either way.
            if (autoConnectDetailsFragment.ensureLocationPermission(2)) {
                autoConnectDetailsFragment.getPrefs().setAutoConnectType(2);
            }
            View view = autoConnectDetailsFragment.getView();
            ((AppCompatRadioButton) (view == null ? null : view.findViewById(ViewIds.offRadioButton))).setChecked(false);
            View view2 = autoConnectDetailsFragment.getView();
            ((AppCompatRadioButton) (view2 == null ? null : view2.findViewById(ViewIds.alwaysRadioButton))).setChecked(false);
            autoConnectDetailsFragment.updateNetworkLayout();
        }
    }
}
