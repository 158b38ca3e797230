/*
 * Handles requests to pause, reconnect or disconnect the VPN from outside the main screen, chosen
 * by the launching intent's action. ACTION_ADD_PAUSE extends the stored pause end, cancels the
 * matching alarm tasks, reposts the pause notification and finishes. ACTION_START_CONNECT connects
 * and finishes. Any other launch disconnects. If the current network is one where auto-connect
 * would reconnect, a swipe prompt first lets the user change or disable auto-connect.
 * Disconnecting either sends STOP_VPN to WireGuardService or binds OpenVPNService and calls
 * stopVPN through its binder, then hides the activity through onBackPressed.
 */
package com.melnetec.vpn.vpn;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.util.VpnPauseByService;
import com.melnetec.vpn.view.CustomSwipeLayout;
import com.melnetec.vpn.vpn.wireguard.WireGuardService;

import de.blinkt.openvpn.core.OpenVPNService;

import app.di.AppComponent;
import app.core.base.util.NetworkUtil;
import app.core.base.util.PermissionHelper;
import app.viewmodel.ScheduleEventAction;
import com.carterchen247.alarmscheduler.AlarmScheduler;
import app.data.AppPrefs;
import app.vpn.connection.VpnManager;

import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.Date;

public class StopVpnActivity extends AppCompatActivity {

  public CustomSwipeLayout swipeLayout;
  public VpnManager vpnManager;
  public TextView trustedText;
  /**
   * Passed to both backends as their stop-delay flag.
   */
  public boolean isNeedWait;
  /**
   * True only for ACTION_DISABLE_AUTO_CONNECT; auto-connect is then switched off and the
   * disconnect runs without the prompt.
   */
  public boolean disableAutoConnect;
  /**
   * Quoted SSID from the last buildTrustedNetworkText call; null when no Wi-Fi info was available.
   */
  public String trustedSsid = "";
  /**
   * Set to 0 while the prompt is shown and back to -1 once connectVpn starts.
   */
  public int connectionState = -1;
  public AppPrefs prefs;


  @Override public void onCreate(Bundle savedInstanceState) {
    // Suppresses the window animation so the screen appears without a transition; onPause does the
    // same on the way out.
    overridePendingTransition(0, 0);
    super.onCreate(savedInstanceState);
    AppComponent component = (AppComponent) MyApplication.Companion.getInstance()
        .component;
    prefs = component.settings.get();
    vpnManager = component.vpnManager.get();

    // Set before any branch, so every path that finishes reports RESULT_OK to the caller.
    setResult(RESULT_OK);

    isNeedWait = getIntent().getBooleanExtra("EXTRA_IS_NEED_WAIT", false);


    String action = getIntent().getAction();
    if (action != null) {
      if (action.equals("ACTION_ADD_PAUSE")) {
        VpnManager.PauseTimer pauseTimer = vpnManager.pauseTimer;
        // A live pause timer extends itself; otherwise the end time stored in prefs is edited
        // directly.
        if (pauseTimer != null) {
          pauseTimer.addPause();
        } else {
          String pauseTime = vpnManager.prefs.getCurrentTimerEndDate();
          if (pauseTime == null) {
            pauseTime = "";
          }
          // An empty string means no pause is stored, so nothing is extended. A non-numeric stored
          // value makes Long.parseLong throw.
          if (pauseTime.length() != 0) {
            Date pauseDate = new Date();
            pauseDate.setTime(Long.parseLong(pauseTime));
            Date newPauseDate = new Date();
            int pauseMinutes = -1;
            Integer pauseDuration = vpnManager.prefs.getLastSelectedPauseDuration();
            if (pauseDuration != null) {
              pauseMinutes = pauseDuration;
            }
            // Extend the pause by the selected duration in minutes
            if (pauseMinutes == 5) {
              newPauseDate.setTime(pauseDate.getTime() + 300000);
            } else if (pauseMinutes == 30) {
              newPauseDate.setTime(pauseDate.getTime() + 1800000);
            } else if (pauseMinutes == 60) {
              newPauseDate.setTime(pauseDate.getTime() + 3600000);
            }
            // With a stored end of 1,000,000 ms and a last duration of 30, the new end is
            // 1,000,000 + 1,800,000 = 2,800,000, saved as text.
            vpnManager.prefs.setCurrentTimerEndDate(String.valueOf(newPauseDate.getTime()));
          }
        }
        // the alarm that ends the pause moves to the new end
        Date pauseEnd = vpnManager.prefs.getCurrentTimerEnd();
        if (pauseEnd != null) {
          // Only alarm tasks matching this end date are cancelled. Nothing is scheduled in their
          // place here.
          AlarmScheduler.cancelAllAlarmTasks(new ScheduleEventAction(pauseEnd));
        }
        NotificationManager notificationManager =
            (NotificationManager) vpnManager.context.getSystemService("notification");
        Notification notification =
            VpnPauseByService.buildNotification(vpnManager.context, vpnManager.prefs);
        // A fixed id means the new notification replaces any earlier one posted with 22113.
        notificationManager.notify(22113, notification);
        finish();
        return;
      } else if (action.equals("ACTION_START_CONNECT")) {
        vpnManager.connect(true);
        finish();
        return;
      } else {
        disableAutoConnect = action.equals("ACTION_DISABLE_AUTO_CONNECT");
      }
    }

    // True only when auto-connect is on and the current network would trigger it. Type 2 needs
    // untrusted Wi-Fi and no mobile network, and type 1 needs a mobile network. For example, type
    // 1 on Wi-Fi fails the last clause and goes straight to connectVpn.
    if (prefs.getAutoConnectType() != 0
        && (prefs.getAutoConnectType() != 2
            || NetworkUtil.Companion.isUntrustedWifi(this, prefs)
            && !NetworkUtil.isMobileNetwork(this))
        && (prefs.getAutoConnectType() != 1
            || NetworkUtil.isMobileNetwork(this))) {
      if (disableAutoConnect) {
        prefs.setAutoConnectType(0);
      } else if (prefs.getAutoConnectType() != 3
          || NetworkUtil.isMobileNetwork(this)
          || NetworkUtil.Companion.isUntrustedWifi(this, prefs)) {

        // Without the main screen visible, the user is only told by toast, and the activity closes
        // without disconnecting.
        if (!MainActivity.isInForeground) {
          Toast.makeText(this, R.string.auto_connect_asking_for_disconnect,
              Toast.LENGTH_LONG).show();
          finish();
          return;
        }

        if (Build.VERSION.SDK_INT >= 23) {
          getWindow().getDecorView().setSystemUiVisibility(0);
        }
        int statusBarColor = ContextCompat.getColor(this, R.color.swipeBgColor);
        Window window = getWindow();
        // Integer.MIN_VALUE is the flag Android defines as FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
        // which setStatusBarColor needs before it has any effect.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(statusBarColor);
        setContentView(R.layout.activity_disconnect);
        connectionState = 0;

        swipeLayout = findViewById(R.id.swipeLayout);
        // Every dismissal, whether by the background, cancel or back, goes through animateHide,
        // and this listener finishes the activity when hiding ends.
        swipeLayout.setOnHideListener(() -> finish());
        findViewById(R.id.disconnectBgLayout)
            .setOnClickListener(v -> swipeLayout.animateHide());
        View disableLayout = findViewById(R.id.disableLayout);
        disableLayout.setOnClickListener(v -> {
          prefs.setAutoConnectType(0);
          connectVpn();
        });
        findViewById(R.id.cancelLayout)
            .setOnClickListener(v -> swipeLayout.animateHide());
        View onlyCellularLayout = findViewById(R.id.onlyCellularLayout);
        View alwaysOnLayout = findViewById(R.id.onlyWifiLayout);
        trustedText = findViewById(R.id.trustedTextView);
        // Type 1 offers only disable and cancel. Type 2 shows the SSID text and lets the user
        // disconnect anyway. Type 3 can be narrowed to cellular-only (1) or Wi-Fi (2) before
        // disconnecting.
        switch (prefs.getAutoConnectType()) {
          case 1:
            onlyCellularLayout.setVisibility(View.GONE);
            alwaysOnLayout.setVisibility(View.GONE);
            break;
          case 2:
            onlyCellularLayout.setVisibility(View.GONE);
            trustedText.setText(buildTrustedNetworkText());
            alwaysOnLayout.setOnClickListener(v -> connectVpn());
            PermissionHelper permission = new PermissionHelper(this);
            // Rebuilds the SSID text once the permission check reports back, whatever the result.
            permission.checkPermission(hasPermission -> trustedText.setText(buildTrustedNetworkText()));
            break;
          case 3:
            onlyCellularLayout.setOnClickListener(v -> {
              prefs.setAutoConnectType(1);
              connectVpn();
            });
            alwaysOnLayout.setOnClickListener(v -> {
              prefs.setAutoConnectType(2);
              connectVpn();
            });
            break;
        }

        // Starts transparent and fades in after the first layout pass, since post runs once the
        // view is attached.
        swipeLayout.setAlpha(0);
        swipeLayout.post(() -> {
          swipeLayout.animate().alpha(1f);
          overridePendingTransition(0, 0);
        });
        // Disconnection now waits for the user's choice in the prompt.
        return;
      }
    }
    connectVpn();
  }

  /**
   * Despite its name, this disconnects. Backend 3 stops WireGuard and hides. Backend -1 stops
   * WireGuard without hiding and then also binds OpenVPN. Any other backend binds OpenVPN only,
   * and the stop happens in serviceConnection.
   */
  public final void connectVpn() {
    connectionState = -1;
    if (vpnManager.getBackendType() == 3) {
      stopVpnService(true);
    } else {
      Intent intent;
      if (vpnManager.getBackendType() != -1) {
        intent = new Intent(this, OpenVPNService.class);
      } else {
        stopVpnService(false);
        intent = new Intent(this, OpenVPNService.class);
      }
      intent.setAction("de.blinkt.openvpn.START_SERVICE");
      bindService(intent, serviceConnection,
          Context.BIND_AUTO_CREATE);
    }
  }

  public final SpannableString buildTrustedNetworkText() {
    Context applicationContext = getApplicationContext();
    WifiManager wifiMgr = applicationContext == null
        ? null
        : (WifiManager) applicationContext.getSystemService(WIFI_SERVICE);
    String ssid = null;
    if (wifiMgr != null) {
      WifiInfo connectionInfo = wifiMgr.getConnectionInfo();
      if ((connectionInfo == null ? null : connectionInfo.getSupplicantState())
          != SupplicantState.DISCONNECTED) {
        WifiInfo currentInfo = wifiMgr.getConnectionInfo();
        if (currentInfo != null) {
          ssid = currentInfo.getSSID();
        }
      }
    }

    // Wraps an unquoted SSID in double quotes. A null SSID stays null, and string formatting then
    // inserts the text "null".
    if (
        ssid != null
        && ssid.charAt(0) != '"'
    ) {
      ssid = "\"" + ssid + "\"";
    }
    trustedSsid = ssid;
    String text = getString(R.string.auto_connect_manage_trust, ssid);
    SpannableString spanString = new SpannableString(text);
    // Colours from character 7 up to, but not including, the last character of the formatted
    // string.
    spanString.setSpan(
        new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 7,
        text.length() - 1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spanString;
  }

  /**
   * The flag chooses whether the activity hides after the stop request is sent.
   */
  public final void stopVpnService(boolean backPressed) {
    Intent intent = new Intent(this, WireGuardService.class);
    intent.setAction("STOP_VPN");
    intent.putExtra("IS_NEED_DELAY_FOR_STOP_EXTRA", isNeedWait);
    startService(intent);
    if (!backPressed) return;
    onBackPressed();
  }

  public ServiceConnection serviceConnection =
      new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
          IOpenVPNServiceInternal mService =
              IOpenVPNServiceInternal.Stub.asInterface(service);
          try {
            // Asks OpenVPN to stop with the shared delay flag. A remote failure is only logged,
            // and the activity still hides.
            mService.stopVPN(false, isNeedWait);
          } catch (RemoteException e) {
            VpnStatus.logException(e);
          }
          onBackPressed();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
        }
      };

  @Override public void onDestroy() {
    try {
      // The unbind throws when nothing was bound, as on the WireGuard path or an early finish, and
      // that exception is deliberately swallowed.
      unbindService(serviceConnection);
    } catch (Exception ignored) {
    }
    super.onDestroy();
  }

  @Override public void onActivityResult(int request, int result, Intent data) {
    super.onActivityResult(request, result, data);
    if (result == RESULT_OK) {
      // Refreshes the SSID text when request 1000 returns OK while the prompt's text view exists.
      if (request == 1000) {
        if (trustedText != null) {
          trustedText.setText(buildTrustedNetworkText());
        }
      }
    }
  }

  @Override public void onBackPressed() {
    // With the prompt shown, back animates it away and the hide listener finishes. Without it, the
    // default back behaviour closes the activity.
    if (swipeLayout != null) {
      swipeLayout.animateHide();
    } else {
      super.onBackPressed();
    }
  }

  @Override public void onPause() {
    super.onPause();
    overridePendingTransition(0, 0);
  }
}
