/*
 * On a click, asks the system for fine location permission on behalf of the wifi-permission
 * activity.
 */
package app.ui.listeners;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.melnetec.vpn.activity.WifiPermissionActivity;

public final class WifiPermissionRequestClickListener implements View.OnClickListener {
    public final WifiPermissionActivity activity;

    public WifiPermissionRequestClickListener(WifiPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The answer reaches that activity's onRequestPermissionsResult with request code 1000.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1000);
    }
}
