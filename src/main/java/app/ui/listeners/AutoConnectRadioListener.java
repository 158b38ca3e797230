/*
 * Handles one radio button on the auto-connect details screen being checked. It stores
 * auto-connect type 3 when location permission is available. It then clears the off, cellular and
 * wifi buttons so only one choice stays checked, and refreshes the network layout.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

import com.melnetec.vpn.activity.AutoConnectDetailsActivity;

public final class AutoConnectRadioListener implements CompoundButton.OnCheckedChangeListener {
    public final AutoConnectDetailsActivity activity;

    public AutoConnectRadioListener(AutoConnectDetailsActivity autoConnectDetailsActivity) {
        this.activity = autoConnectDetailsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AutoConnectDetailsActivity activity = this.activity;
        // Only the checked event acts; unchecking this button does nothing.
        if (z) {
            // The type is saved only when ensureLocationPermission returns true, but the other
            // buttons are cleared and the layout refreshed either way.
            if (activity.ensureLocationPermission(3)) {
                activity.getPrefs().setAutoConnectType(3);
            }
            ((AppCompatRadioButton) activity.findViewById(ViewIds.offRadioButton)).setChecked(false);
            ((AppCompatRadioButton) activity.findViewById(ViewIds.cellularRadioButton)).setChecked(false);
            ((AppCompatRadioButton) activity.findViewById(ViewIds.wifiRadioButton)).setChecked(false);
            activity.refreshNetworkLayout();
        }
    }
}
