/*
 * Closes the auto-connect details screen when the view this listener is attached to is clicked. It
 * calls the activity's onBackPressed, the same path the system back button takes.
 */
package app.ui.listeners;

import android.view.View;

import com.melnetec.vpn.activity.AutoConnectDetailsActivity;

public final class AutoConnectBackListener implements View.OnClickListener {
    public final AutoConnectDetailsActivity activity;

    public AutoConnectBackListener(AutoConnectDetailsActivity autoConnectDetailsActivity) {
        this.activity = autoConnectDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        AutoConnectDetailsActivity activity = this.activity;
        activity.onBackPressed();
    }
}
