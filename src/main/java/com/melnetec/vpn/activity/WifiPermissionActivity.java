/*
 * Binds the allow and cancel buttons to their listeners and waits for the answer to request code
 * 1000. It finishes after that answer whatever the outcome, but sets RESULT_OK with ARG_TYPE only
 * if fine location is held at that moment.
 */
package com.melnetec.vpn.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.melnetec.v2.R;

import app.ui.listeners.BaseActivity;
import app.ui.listeners.WifiPermissionCancelClickListener;
import app.ui.listeners.WifiPermissionRequestClickListener;

// Asks for the location permission that reading the Wi-Fi name needs; answers the auto-connect
// mode (ARG_TYPE) back to AutoConnectDetailsActivity when it is granted
public class WifiPermissionActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_wifi_permission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.wifiPermissionAllowButton).setOnClickListener(new WifiPermissionRequestClickListener(this));
        findViewById(R.id.wifiPermissionCancelButton).setOnClickListener(new WifiPermissionCancelClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code is ignored and the screen stays open.
        if (requestCode == 1000) {
            // The permission is checked again instead of reading grantResults, and 0 is
            // PERMISSION_GRANTED. On a denial no result is set here, so the caller gets
            // RESULT_CANCELED unless a result was set earlier.
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                // ARG_TYPE is passed back unchanged, and a missing extra becomes 0.
                setResult(RESULT_OK, new Intent().putExtra("ARG_TYPE", getIntent().getIntExtra("ARG_TYPE", 0)));
            }
            finish();
        }
    }
}
