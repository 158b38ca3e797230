/*
 * Reacts to the cellular auto-connect radio button becoming checked. It stores auto-connect type 1
 * in the activity's prefs and unchecks the off, wifi and always buttons by hand, so only one
 * choice stays selected. It then asks the activity to redraw its network layout.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

import com.melnetec.vpn.activity.AutoConnectDetailsActivity;

public final class AutoConnectCellularCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AutoConnectDetailsActivity activity;

    public AutoConnectCellularCheckedListener(AutoConnectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Unchecking this button also fires the callback, with false, and then nothing happens.
        if (z) {
            activity.getPrefs().setAutoConnectType(1);
            ((AppCompatRadioButton) activity.findViewById(ViewIds.offRadioButton)).setChecked(false);
            ((AppCompatRadioButton) activity.findViewById(ViewIds.wifiRadioButton)).setChecked(false);
            ((AppCompatRadioButton) activity.findViewById(ViewIds.alwaysRadioButton)).setChecked(false);
            activity.refreshNetworkLayout();
        }
    }
}
