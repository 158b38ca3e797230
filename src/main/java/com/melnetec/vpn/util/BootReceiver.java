package com.melnetec.vpn.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.text.TextUtils;

import com.melnetec.vpn.MyApplication;

import app.data.AppPrefs;
import app.di.AppComponent;

/** The device's boot: with Connect on boot on, a signed-in user's VPN connects where the VPN permission is already granted. */
public final class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppComponent component = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        AppPrefs prefs = component.settings.get();
        // Other broadcasts are ignored. VpnService.prepare must return null, meaning permission is
        // already granted, since a boot broadcast cannot show the consent dialog.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && prefs.isConnectOnBootOn()
                && !TextUtils.isEmpty(prefs.getAccessToken()) && VpnService.prepare(context) == null) {
            component.vpnManager.get().connectIfConfigured();
        }
    }
}
