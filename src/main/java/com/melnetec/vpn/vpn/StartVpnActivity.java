/*
 * Gets the system VPN permission and then starts a VPN service, closing the activity afterwards.
 * onCreate reads the preferences from the application's component, then either shows the
 * permission dialog or calls startVpn at once. onActivityResult calls startVpn once the dialog
 * returns OK. prefs must be set before startVpn runs, because it reads the protocol type.
 */
package com.melnetec.vpn.vpn;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.vpn.wireguard.WireGuardService;

import de.blinkt.openvpn.core.OpenVPNService;

import app.di.AppComponent;
import app.data.AppPrefs;

/**
 * Activity that asks for the VPN permission if needed and then starts the VPN service
 * matching the selected protocol.
 */
public final class StartVpnActivity extends Activity {
  public AppPrefs prefs;

  public final void startVpn() {
    // Protocol types 3 and 0 start WireGuardService with a START_VPN action; any other value
    // starts OpenVPNService.
    if (
        prefs.getCurrentProtocolType() == 3
            || prefs.getCurrentProtocolType() == 0
    ) {
      Intent intent = new Intent(this, WireGuardService.class);
      intent.setAction("START_VPN");
      // From API 26, a service started from the background must be started as a foreground
      // service.
      if (Build.VERSION.SDK_INT >= 26) {
        startForegroundService(intent);
      } else {
        startService(intent);
      }
      finish();

    } else {
      Intent intent = new Intent(this, OpenVPNService.class);

      String packageName = getPackageName();
      intent.putExtra(packageName + ".profileUUID",  "uuid");
      intent.putExtra(packageName + ".profileVersion", "");
      if (Build.VERSION.SDK_INT >= 26) {
        startForegroundService(intent);
        finish();
      } else {
        startService(intent);
        finish();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    MyApplication application = MyApplication.Companion.getInstance();
    AppComponent component =
        (AppComponent) application.getComponent();
    prefs = component.settings.get();

    // Request code 70 is the system VPN permission dialog
    Intent nit = VpnService.prepare(this);
    if (nit != null) {
      try {
        startActivityForResult(nit, 70);
      } catch (ActivityNotFoundException e) {
        e.printStackTrace();
        // No activity handles the permission intent, so the activity closes without starting a
        // VPN.
        finish();
      }
    } else {
      startVpn();
    }
  }

  @Override
  public void onActivityResult(int request, int result, Intent data) {
    super.onActivityResult(request, result, data);
    // Results other than OK or CANCELED leave the activity open.
    if (request == 70) {
      if (result == RESULT_OK) startVpn();
      else if (result == RESULT_CANCELED) finish();
    }
  }

}
