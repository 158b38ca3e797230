/*
 * Makes a click on the listener's view select the wifi auto-connect radio button, which runs the
 * wifi checked-change handling through setChecked(true). A button that is already checked fires no
 * change.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

import com.melnetec.vpn.activity.AutoConnectDetailsActivity;

public final class AutoConnectWifiClickListener implements View.OnClickListener {
    public final AutoConnectDetailsActivity activity;

    public AutoConnectWifiClickListener(AutoConnectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((AppCompatRadioButton) activity.findViewById(ViewIds.wifiRadioButton)).setChecked(true);
    }
}
