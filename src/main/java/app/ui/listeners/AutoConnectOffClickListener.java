/*
 * Makes a click on the listener's view select the off auto-connect radio button. Any
 * checked-change listener on that button then runs, but only if the button was not already
 * checked.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

import com.melnetec.vpn.activity.AutoConnectDetailsActivity;

public final class AutoConnectOffClickListener implements View.OnClickListener {
    public final AutoConnectDetailsActivity activity;

    public AutoConnectOffClickListener(AutoConnectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((AppCompatRadioButton) activity.findViewById(ViewIds.offRadioButton)).setChecked(true);
    }
}
