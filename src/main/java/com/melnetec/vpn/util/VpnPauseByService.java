/*
 * Runs a foreground service while the VPN is paused. start passes the pause length in minutes.
 * onStartCommand stores the pause's end in AppPrefs and installs a new PauseTimer on the shared
 * VpnManager, then posts the notification that buildNotification makes from that stored end. The
 * notification's two actions open StopVpnActivity with the add-pause or the resume action.
 * onDestroy clears VpnManager.pauseTimer, so the timer lasts only as long as the service.
 */
package com.melnetec.vpn.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.vpn.StopVpnActivity;

import app.data.AppPrefs;
import app.di.AppComponent;
import app.vpn.connection.VpnManager;

import java.text.DateFormat;
import java.util.Date;

/** Foreground service shown while the VPN is paused: the end of the pause, "add pause" and "resume". */
public final class VpnPauseByService extends Service {
    private static final int NOTIFICATION_ID = 22113;

    public static void start(Context context, Integer pauseDuration) {
        Intent intent = new Intent(context, VpnPauseByService.class);
        // A null duration sends no extra, so onStartCommand reads -1 and only reposts the
        // notification.
        if (pauseDuration != null) {
            intent.putExtra("pauseDurationInMinutes", pauseDuration.intValue());
        }
        ContextCompat.startForegroundService(context, intent);
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, VpnPauseByService.class));
    }

    public static Notification buildNotification(Context context, AppPrefs prefs) {
        Date end = prefs.getCurrentTimerEnd();
        // With no stored end, the text shows an empty time instead of failing.
        String endText = end == null ? "" : DateFormat.getTimeInstance(DateFormat.SHORT).format(end);
        // The two PendingIntents differ in request code and action, so neither replaces the other.
        // Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
        PendingIntent addPause = PendingIntent.getActivity(context, 1,
                new Intent(context, StopVpnActivity.class).setAction("ACTION_ADD_PAUSE"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent resume = PendingIntent.getActivity(context, 2,
                new Intent(context, StopVpnActivity.class).setAction("ACTION_START_CONNECT"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, "openvpn_bg")
                .setSmallIcon(2131231322)
                .setContentTitle(context.getString(R.string.pause_notification_title))
                .setContentText(context.getString(R.string.pause_notification_text, endText))
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .addAction(2131231040, context.getString(R.string.pause_notification_add), addPause)
                .addAction(2131231040, context.getString(R.string.pause_notification_resume), resume)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppComponent component = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        AppPrefs prefs = component.settings.get();
        VpnManager vpnManager = component.vpnManager.get();
        int minutes = intent == null ? -1 : intent.getIntExtra("pauseDurationInMinutes", -1);
        if (minutes > 0) {
            // An end already stored is kept, so a later start with minutes does not move it. For
            // 15 minutes started now, it stores now plus 900000 ms as a string. The long literal
            // keeps minutes * 60000 from overflowing int.
            if (prefs.getCurrentTimerEnd() == null) {
                prefs.setCurrentTimerEndDate(String.valueOf(System.currentTimeMillis() + minutes * 60000L));
            }
            vpnManager.pauseTimer = vpnManager.new PauseTimer(minutes);
        }
        startForeground(NOTIFICATION_ID, buildNotification(this, prefs));
        // START_NOT_STICKY: Android does not recreate the service with a null intent after killing
        // it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        AppComponent component = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        component.vpnManager.get().pauseTimer = null;
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
