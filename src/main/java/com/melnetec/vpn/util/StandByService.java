/*
 * Keeps a foreground service running while the VPN is off and turns each network change into an
 * auto-connect decision. The static start methods launch it only with a nonzero auto-connect type
 * and a stored access token; startIfAllowed also requires the VPN permission and a non-TV device.
 * Once created, it listens to a NetworkMonitor. Every onStateChanged rereads the mode and the
 * token, so a changed setting applies at the next network event. The service stops itself once it
 * connects, once the VPN is already up, or once auto-connect is off or the token is gone.
 */
package com.melnetec.vpn.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.melnetec.vpn.MyApplication;

import app.core.base.util.NetworkUtil;
import app.data.AppPrefs;
import app.data.AppUtils;
import app.data.NetworkMonitor;
import app.di.AppComponent;
import app.vpn.connection.VpnManager;

/**
 * Waits in the background while the VPN is off and connects it when the network matches the
 * auto-connect mode: 0 off, 1 cellular, 2 Wi-Fi except trusted networks, 3 always (except trusted networks).
 */
public final class StandByService extends Service implements NetworkMonitor.StateListener {
    private static final int NOTIFICATION_ID = 1346787899;

    private NetworkMonitor networkMonitor;
    private AppPrefs prefs;
    private VpnManager vpnManager;

    public static void start(Context context, AppPrefs prefs) {
        if (prefs.getAutoConnectType() != 0 && !TextUtils.isEmpty(prefs.getAccessToken())) {
            ContextCompat.startForegroundService(context, new Intent(context, StandByService.class));
        }
    }

    public static void startIfAllowed(Context context, AppPrefs prefs) {
        if (VpnService.prepare(context) == null && !AppUtils.Helpers.INSTANCE.isTelevision(context)) {
            start(context, prefs);
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, StandByService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponent component = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        prefs = component.settings.get();
        vpnManager = component.vpnManager.get();
        networkMonitor = new NetworkMonitor(getApplicationContext());
        // Going foreground at once answers startForegroundService, which Android requires within a
        // few seconds of that call.
        startForeground(NOTIFICATION_ID, component.notificationHelper.get().buildWaitingNotification());
        // prefs and vpnManager are assigned before the listener is added, because onStateChanged
        // reads both.
        networkMonitor.addListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // each start follows the mode stored now
        networkMonitor.refreshAndNotify();
        return START_STICKY;
    }

    @Override
    public void onStateChanged(boolean isConnected, boolean isWiFi) {
        int mode = prefs.getAutoConnectType();
        if (mode == 0 || TextUtils.isEmpty(prefs.getAccessToken())) {
            stopSelf();
            return;
        }
        // with the VPN on there is nothing to wait for
        if (vpnManager.isConnected() || vpnManager.isBackendRunning()) {
            stopSelf();
            return;
        }
        // Offline, or without the VPN permission, the service neither connects nor stops; it waits
        // for the next state change.
        if (!isConnected || VpnService.prepare(this) != null) {
            return;
        }
        boolean mobile = NetworkUtil.isMobileNetwork(this);
        boolean untrustedWifi = isWiFi && NetworkUtil.Companion.isUntrustedWifi(this, prefs);
        // Mode 3 connects on any network except a trusted Wi-Fi: there isWiFi is true and
        // untrustedWifi false, so the clause holds only if mobile does. Mode 2 on mobile data
        // gives false, and the service keeps waiting.
        if ((mode == 1 && mobile) || (mode == 2 && untrustedWifi) || (mode == 3 && (mobile || untrustedWifi || !isWiFi))) {
            vpnManager.useAutoConnectLocation();
            vpnManager.connect(false);
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        if (networkMonitor != null) {
            networkMonitor.removeListener(this);
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
