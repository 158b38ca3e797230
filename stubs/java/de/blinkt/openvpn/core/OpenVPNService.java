// Stand-in for de.blinkt.openvpn.core.OpenVPNService of ics-openvpn (not served by Maven Central).
// There is no OpenVPN engine here: the service loads the profile the app gives it, reports the
// connection states and byte counts through VpnStatus, and stops on request.
package de.blinkt.openvpn.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Resources;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import de.blinkt.openvpn.VpnProfile;

import java.util.Locale;

public class OpenVPNService extends VpnService {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    public static final String STOP_KILLSWITCH = "de.blinkt.openvpn.STOP_KILLSWITCH";
    private static final int NOTIFICATION_ID = 1346787897;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long connectTime = 0;
    private int status = -1;
    /** A connection runs (from its start until it stops): only its states are reported. */
    private boolean running;

    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection, boolean isNeedDelay) {
            // replaceConnection is ignored, and no OpenVPN process is stopped; stopping only
            // reports NOPROCESS (if a connection ran) and ends the service.
            handler.postDelayed(OpenVPNService.this::stopVpn, isNeedDelay ? 1000 : 0);
            return true;
        }

        @Override
        public void pauseVpn(boolean pause, boolean userPause) {
            if (pause) {
                VpnStatus.updateStateString("USERPAUSE", "", 0, ConnectionStatus.LEVEL_VPNPAUSED, null);
            } else if (connectTime != 0) {
                VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED, null);
            }
        }

        @Override
        public long getConnectedDuration() {
            return connectTime;
        }

        @Override
        public int getStatus() {
            return status;
        }
    };

    /**
     * The res argument is ignored and the unit names are fixed English strings, whereas
     * ics-openvpn reads them from resources.
     */
    public static String humanReadableByteCount(long bytes, boolean speed, Resources res) {
        if (speed) bytes = bytes * 8;
        int unit = speed ? 1000 : 1024;
        int exp = bytes <= 0 ? 0 : Math.max(0, Math.min((int) (Math.log(bytes) / Math.log(unit)), 3));
        float bytesUnit = (float) (bytes / Math.pow(unit, exp));
        String[] units = speed ? new String[]{"bit/s", "kbit/s", "Mbit/s", "Gbit/s"} : new String[]{"B", "KB", "MB", "GB"};
        return String.format(Locale.getDefault(), "%.1f %s", bytesUnit, units[exp]);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) {
            return binder;
        }
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && STOP_KILLSWITCH.equals(intent.getAction())) {
            stopVpn();
            return START_NOT_STICKY;
        }
        startForeground(NOTIFICATION_ID, buildNotification());
        VpnProfile profile = null;
        if (intent != null) {
            status = intent.getIntExtra("de.blinkt.openvpn.PROTOCOL_TYPE", -1);
            profile = ProfileManager.get(this, intent.getStringExtra(getPackageName() + ".profileUUID"));
        }
        if (profile == null) {
            profile = ProfileManager.getInstance(this).getProfileByName("PROFILE");
        }
        if (profile == null || profile.mConnections.length == 0) {
            VpnStatus.logError("OpenVPN: no profile to connect");
            VpnStatus.updateStateString("NOPROCESS", "true:false:false", 0, ConnectionStatus.LEVEL_NOTCONNECTED, null);
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        Connection conn = profile.mConnections[0];
        VpnStatus.logInfo("OpenVPN: connecting to " + conn.mServerName + ":" + conn.mServerPort + (conn.mUseUdp ? " udp" : " tcp"));
        running = true;
        VpnStatus.updateStateString("CONNECTING", "", 0, ConnectionStatus.LEVEL_START, null);
        // CONNECTED is reported on the next main-loop turn without any tunnel being opened,
        // whereas ics-openvpn starts OpenVPN and reports states as it goes.
        handler.post(() -> {
            connectTime = System.currentTimeMillis();
            VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED, null);
            VpnStatus.updateByteCount(0, 0);
        });
        return START_STICKY;
    }

    private void stopVpn() {
        connectTime = 0;
        if (running) {
            VpnStatus.updateStateString("NOPROCESS", "false:false:false", 0, ConnectionStatus.LEVEL_NOTCONNECTED, null);
        }
        running = false;
        stopForeground(true);
        stopSelf();
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm.getNotificationChannel("openvpn_bg") == null) {
                nm.createNotificationChannel(new NotificationChannel("openvpn_bg", "VPN", NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(this, "openvpn_bg");
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setContentTitle("OpenVPN").setSmallIcon(android.R.drawable.stat_sys_warning).setOngoing(true).build();
    }
}
