/*
 * Handles the wifi auto-connect radio button becoming checked. Like the cellular listener, it
 * unchecks the off, cellular and always buttons and redraws the network layout. It differs in that
 * it stores type 2 only when the activity reports location permission.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

import com.melnetec.vpn.activity.AutoConnectDetailsActivity;

public final class AutoConnectWifiCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AutoConnectDetailsActivity activity;

    public AutoConnectWifiCheckedListener(AutoConnectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            // ensureLocationPermission gets the same type code, 2. When it returns false the
            // preference stays as it was, but the other buttons are still unchecked and the layout
            // is still refreshed.
            if (activity.ensureLocationPermission(2)) {
                activity.getPrefs().setAutoConnectType(2);
            }
            ((AppCompatRadioButton) activity.findViewById(ViewIds.offRadioButton)).setChecked(false);
            ((AppCompatRadioButton) activity.findViewById(ViewIds.cellularRadioButton)).setChecked(false);
            ((AppCompatRadioButton) activity.findViewById(ViewIds.alwaysRadioButton)).setChecked(false);
            activity.refreshNetworkLayout();
        }
    }
}
