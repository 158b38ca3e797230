/*
 * Reacts to a compound button on the auto-connect details screen becoming checked. It stores
 * auto-connect type 0 in the activity's preferences, clears the cellular, Wi-Fi and always radio
 * buttons, and refreshes the network layout. Unchecking the button changes nothing.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;
import com.melnetec.vpn.activity.AutoConnectDetailsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AutoConnectCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final AutoConnectDetailsActivity activity;

    public AutoConnectCheckedChangeListener(AutoConnectDetailsActivity autoConnectDetailsActivity) {
        this.activity = autoConnectDetailsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AutoConnectDetailsActivity autoConnectDetailsActivity = this.activity;
        Intrinsics.checkNotNullParameter(autoConnectDetailsActivity, "this$0");
        if (z) {
            autoConnectDetailsActivity.getPrefs().setAutoConnectType(0);
            ((AppCompatRadioButton) autoConnectDetailsActivity.findViewById(ViewIds.cellularRadioButton)).setChecked(false);
            ((AppCompatRadioButton) autoConnectDetailsActivity.findViewById(ViewIds.wifiRadioButton)).setChecked(false);
            ((AppCompatRadioButton) autoConnectDetailsActivity.findViewById(ViewIds.alwaysRadioButton)).setChecked(false);
            // The refresh runs last, so the layout is rebuilt only after both the stored type and
            // all three buttons have been updated.
            autoConnectDetailsActivity.refreshNetworkLayout();
        }
    }
}
