/*
 * Closes the wifi-permission activity on a click without asking for location permission.
 */
package app.ui.listeners;

import android.view.View;

import com.melnetec.vpn.activity.WifiPermissionActivity;

public final class WifiPermissionCancelClickListener implements View.OnClickListener {
    public final WifiPermissionActivity activity;

    public WifiPermissionCancelClickListener(WifiPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
