package com.melnetec.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import app.data.AppPrefs;
import app.di.AppComponent;
import app.ids.ViewIds;
import app.vpn.connection.VpnManager;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.AutoConnectDetailsActivity;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.shadows.ShadowTunDescriptor;
import com.melnetec.vpn.shadows.ShadowVpnServiceBuilder;
import com.melnetec.vpn.util.StandByService;
import com.melnetec.vpn.util.WeWidgetProvider;
import com.melnetec.vpn.vpn.StopVpnActivity;
import com.melnetec.vpn.wifi.list.WifiNetworkItem;

import de.blinkt.openvpn.core.OpenVPNService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowVpnService;

/** Pause, notifications, widget, auto-connect service, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowVpnServiceBuilder.class, ShadowTunDescriptor.class})
public class VpnServicesTest {

    // These ids must equal the ones the app posts its notifications with; the lookups below use
    // them.
    private static final int VPN_NOTIFICATION = 1346787898;
    private static final int PAUSE_NOTIFICATION = 22113;

    private static AppComponent component() {
        return (AppComponent) MyApplication.getInstance().getComponent();
    }

    /** Runs the app in short steps until the VPN is connected, noting each new thing `seen` shows. */
    private static List<String> watchUntilConnected(AppDriver driver, Supplier<String> seen) {
        // Runs up to 400 steps of 20 ms, 8000 ms in all. Only changes are noted, so the list reads
        // as the sequence of states shown.
        VpnManager manager = component().vpnManager.get();
        List<String> shown = new ArrayList<>(Collections.singletonList(seen.get()));
        for (int i = 0; i < 400 && manager.getState() != 2; i++) {
            driver.settle(20);
            if (!seen.get().equals(shown.get(shown.size() - 1))) {
                shown.add(seen.get());
            }
        }
        assertEquals(driver.screen(), 2, manager.getState());
        return shown;
    }

    private static void waitFor(AppDriver driver, Supplier<Boolean> condition) {
        // If the 30000 ms wait ends without the condition, the assert fails with the screen as its
        // message.
        driver.until(condition::get, 30000);
        assertTrue(driver.screen(), condition.get());
    }

    /**
     * A connected user pauses 5 minutes on the main screen and sees the countdown; when the pause
     * ends (its alarm) the VPN comes back, the widget and the notification going through connecting to connected;
     * the connected notification's "5" pauses again with the pause notification, whose "add pause" adds 5 minutes
     * (its alarm and Main's countdown move to the new end) and whose "resume" ends the pause.
     */
    @Test
    public void pauseEndsWithTheVpnBackAndWidgetAndNotificationsFollow() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(WeWidgetProvider.class, R.layout.widget_vpn);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Supplier<Notification> vpn = () -> shadowOf(notifications).getNotification(VPN_NOTIFICATION);
        // Reads "widget text | notification": "-" when there is no VPN notification, "layout <id>"
        // for one with a custom view, otherwise its title.
        Supplier<String> seen = () -> ((TextView) widgets.getViewFor(id).findViewById(R.id.widgetStateTextView)).getText()
                + " | " + (vpn.get() == null ? "-" : vpn.get().contentView != null ? "layout " + vpn.get().contentView.getLayoutId()
                : vpn.get().extras.getCharSequence(Notification.EXTRA_TITLE));
        AppDriver driver = VpnFlowTest.signedIn("pause@vpn.example", true);
        // Signed in but not connected, so no VPN notification is posted.
        assertEquals(app.getString(R.string.widget_state_signed_in) + " | -", seen.get());
        VpnManager manager = VpnFlowTest.connect(driver, 3);
        String connected = app.getString(R.string.widget_state_connected) + " | layout " + R.layout.notification_connected_small;
        assertEquals(connected, seen.get());
        // The connected notification's first action cancels the connection.
        assertEquals(app.getString(R.string.cancel_connection), vpn.get().actions[0].title.toString());

        MainActivity main = (MainActivity) driver.current;
        // Taps Pause, then the 5-minute choice.
        driver.tap(app.getString(R.string.pause)).tap("5");
        waitFor(driver, () -> manager.getState() == 0);
        assertEquals(app.getString(R.string.paused).toUpperCase(), VpnFlowTest.text(driver, R.id.connectedTextView));
        // Some seconds pass before the check, so the 5-minute countdown reads 04:xx or 05:xx.
        assertTrue(main.contentBinding.titleText.getText().toString().matches("0[45]:\\d\\d"));
        assertEquals(app.getString(R.string.widget_state_disconnected) + " | -", seen.get());

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The clock is moved to the pause's end and the alarm is fired by hand, because
        // Robolectric does not fire scheduled alarms on its own.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        List<String> shown = watchUntilConnected(driver, seen);
        // State 2 can arrive before the widget and notification update, so both are awaited as
        // well.
        waitFor(driver, () -> seen.get().equals(connected));
        // The connecting step must have been shown on the way back.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.widget_state_connecting) + " | "
                + app.getString(R.string.notifications_connecting_title)));

        // The connected notification's "5" action.
        driver.notification("5");
        assertTrue(driver.current == main); // the open Main takes it
        waitFor(driver, () -> manager.getState() == 0 && shadowOf(notifications).getNotification(PAUSE_NOTIFICATION) != null);
        // The VPN notification goes away while paused; only the pause notification remains.
        assertNull(vpn.get());
        Notification pause = shadowOf(notifications).getNotification(PAUSE_NOTIFICATION);
        assertEquals(app.getString(R.string.pause_notification_title), pause.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(((MainActivity) driver.current).viewModel.countdownText.get().matches("0[45]:\\d\\d"));
        AppPrefs prefs = component().settings.get();
        long end = prefs.getCurrentTimerEnd().getTime();
        // With no timer in memory, "add pause" has to work from the end stored in the settings.
        manager.pauseTimer = null; // as in a new process of the app
        driver.notification(app.getString(R.string.pause_notification_add));
        // 5 * 60000 = 300000 ms is added to the stored end.
        assertEquals(end + 5 * 60000L, prefs.getCurrentTimerEnd().getTime());
        assertEquals(end + 5 * 60000L, shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs()); // the pause ends at the new end
        driver.settle(1500);
        // About 5 minutes were left, so adding 5 gives 09:xx once Main has updated.
        assertTrue(((MainActivity) driver.current).viewModel.countdownText.get().matches("09:\\d\\d"));

        driver.notification(app.getString(R.string.pause_notification_resume));
        waitFor(driver, () -> seen.get().equals(connected));
        assertNull(shadowOf(notifications).getNotification(PAUSE_NOTIFICATION));
        // Resuming clears the countdown.
        assertEquals("", ((MainActivity) driver.current).viewModel.countdownText.get());
        // Recreating Main must leave the connection as it was.
        driver.current.recreate(); // a new theme
        driver.settle(3000);
        assertEquals(2, manager.getState());
    }

    /**
     * With auto-connect on for the current network: away from the main screen a toast asks to turn it off;
     * on it, a sheet offers to narrow it (here to cellular only) and then disconnects; the notification's "disable auto-connect" turns it off.
     */
    @Test
    public void disconnectWhileAutoConnectWouldReconnect() {
        AppPrefs prefs = component().settings.get();
        // Mode 3 is always; 0 is off, 1 cellular and 2 Wi-Fi, the same numbers as in the decision
        // table below.
        prefs.setAutoConnectType(3);
        AppDriver.network(NetworkCapabilities.TRANSPORT_CELLULAR, null);
        Application app = RuntimeEnvironment.getApplication();
        // StopVpnActivity binds to OpenVPNService, and this gives that bind a created service.
        OpenVPNService service = Robolectric.buildService(OpenVPNService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class),
                service.onBind(new Intent(OpenVPNService.START_SERVICE)));
        Intent stop = new Intent(app, StopVpnActivity.class);
        // This is a static flag, so it is set before each build; it decides between the toast and
        // the sheet.
        MainActivity.isInForeground = false;
        StopVpnActivity away = Robolectric.buildActivity(StopVpnActivity.class, stop).setup().get();
        assertEquals(app.getString(R.string.auto_connect_asking_for_disconnect), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(away.isFinishing());
        // Away from Main nothing is stopped; the activity only asks and then finishes.
        assertEquals("", stopsRequested(app));

        MainActivity.isInForeground = true;
        StopVpnActivity sheet = Robolectric.buildActivity(StopVpnActivity.class, stop).setup().get();
        // Narrowing to cellular sets mode 1 and then sends one STOP_VPN.
        sheet.findViewById(R.id.onlyCellularLayout).performClick();
        assertEquals(1, prefs.getAutoConnectType());
        assertEquals("STOP_VPN", stopsRequested(app));

        // The disable action sets the mode to 0.
        Robolectric.buildActivity(StopVpnActivity.class, new Intent(stop).setAction("ACTION_DISABLE_AUTO_CONNECT")).setup();
        assertEquals(0, prefs.getAutoConnectType());
    }

    // Drains every started service and keeps only STOP_VPN actions. The queue is empty afterwards,
    // so each call sees only new starts.
    private static String stopsRequested(Application app) {
        StringBuilder stops = new StringBuilder();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            stops.append("STOP_VPN".equals(intent.getAction()) ? "STOP_VPN" : "");
        }
        return stops.toString();
    }

    /** Trusts the Wi-Fi network the device is on, under the name Android reports. */
    private static void trustCurrentWifi() {
        // Replaces the trusted list with this one network, under the exact name WifiManager gives.
        String name = ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID();
        component().settings.get().setTrustedWifiNetworks(Collections.singletonList(new WifiNetworkItem(name, true)));
    }

    /** With auto-connect on Wi-Fi, the trusted Wi-Fi stays without VPN; joining an untrusted one connects. */
    @Test
    public void autoConnectOnWifiConnectsOnAnUntrustedWifi() {
        AppDriver driver = VpnFlowTest.signedIn("standby@vpn.example", true);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(driver.app));
        int id = widgets.createWidget(WeWidgetProvider.class, R.layout.widget_vpn);
        // -1 means no transport, so there is no network at all, which the widget must show before
        // the Wi-Fi appears.
        AppDriver.network(-1, null);
        waitFor(driver, () -> ((TextView) widgets.getViewFor(id).findViewById(R.id.widgetStateTextView)).getText()
                .toString().equals(driver.app.getString(R.string.widget_state_no_network)));
        component().settings.get().getPrefs().setInt("currentProtocolType", 3);
        driver.wifi("Home");
        trustCurrentWifi();
        // The location permission is granted before the details screen, which works with the Wi-Fi
        // name.
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        driver.open(new Intent(driver.app, AutoConnectDetailsActivity.class)).click(ViewIds.wifiLayout);
        assertEquals(2, component().settings.get().getAutoConnectType());
        // The stand-by service stays in the foreground while it waits for an untrusted network.
        Notification waiting = shadowOf((StandByService) AppDriver.services.get(StandByService.class).get()).getLastForegroundNotification();
        assertEquals(driver.app.getString(R.string.waiting), waiting.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        VpnManager manager = component().vpnManager.get();
        // Half a second on trusted Wi-Fi must start nothing.
        driver.settle(500);
        assertEquals(0, manager.getState());

        // Joining an untrusted network is enough to connect, with no tap.
        driver.wifi("Cafe");
        waitFor(driver, () -> manager.getState() == 2);
    }

    /** On a Wi-Fi network not yet trusted, the Wi-Fi mode's details offer it (the GPS being on), and trusting it keeps it. */
    @Test
    public void autoConnectDetailsOfferTheWifiNetworkToTrust() {
        AppDriver driver = VpnFlowTest.signedIn("trust@vpn.example", true);
        driver.wifi("Home");
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        driver.open(new Intent(driver.app, AutoConnectDetailsActivity.class)).click(ViewIds.wifiLayout).click(ViewIds.addRemoveLayout);
        String name = ((WifiManager) driver.app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID();
        assertEquals(name, component().settings.get().getTrustedWifiNetworks().get(0).networkName);
    }

    /** A new mode while the stand-by service waits: it follows the mode at once (cellular on mobile data connects). */
    @Test
    public void autoConnectFollowsANewModeWhileWaiting() {
        AppDriver driver = VpnFlowTest.signedIn("newmode@vpn.example", true);
        component().settings.get().getPrefs().setInt("currentProtocolType", 3);
        // With no Wi-Fi the Wi-Fi mode waits. Switching to cellular while on mobile data must then
        // connect without any new network event.
        driver.wifi(null);
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        driver.open(new Intent(driver.app, AutoConnectDetailsActivity.class)).click(ViewIds.wifiLayout);
        VpnManager manager = component().vpnManager.get();
        driver.settle(500);
        assertEquals(0, manager.getState());
        driver.click(ViewIds.cellularLayout);
        waitFor(driver, () -> manager.getState() == 2);
    }

    /** In mode On mobile data, leaving Wi-Fi connects to the Connect to location, which Main shows; the details reopened while connected leave no waiting notice. */
    @Test
    public void autoConnectOnMobileDataConnectsWhenTheWifiGoes() {
        AppDriver driver = VpnFlowTest.signedIn("mobile@vpn.example", true);
        component().settings.get().getPrefs().setInt("currentProtocolType", 3);
        driver.wifi("Marsh Cottage");
        // Sets Frankfurt as the Connect to location, then the On mobile data mode, while still on
        // Wi-Fi so nothing connects yet.
        driver.click(R.id.menuLayout).click(R.id.autoConnectLayout).click(R.id.connectToCardView).tap("Frankfurt")
                .click(R.id.autoConnectLayout).click(ViewIds.cellularLayout);
        VpnManager manager = component().vpnManager.get();
        assertEquals(0, manager.getState());
        driver.wifi(null);
        waitFor(driver, () -> manager.getState() == 2);
        assertTrue(driver.screen(), driver.screen().contains("Connected to Germany - Frankfurt")); // the Connect to location
        // Two backs leave the settings for Main, which was opened beneath them.
        driver.back().back(); // Main, open behind the settings, shows it too
        assertEquals("Frankfurt", VpnFlowTest.text(driver, R.id.countryTextView));
        driver.open(new Intent(driver.app, AutoConnectDetailsActivity.class));
        assertTrue(driver.screen(), !driver.screen().contains(driver.app.getString(R.string.waiting)));
    }

    /** The stand-by service starts the VPN by mode (off, cellular, Wi-Fi, always) and network (cellular, trusted Wi-Fi, untrusted Wi-Fi, none). */
    @Test
    public void autoConnectDecisionByModeAndNetwork() {
        AppDriver.server();
        AppPrefs prefs = component().settings.get();
        prefs.setAccessToken("token");
        prefs.getPrefs().setBoolean("isWeBlockOnLoadedFromServer", true); // no settings request before the start
        prefs.getPrefs().setInt("currentProtocolType", 3);
        // A null prepare result means the VPN permission is held, so the service may start the VPN
        // without asking.
        ShadowVpnService.setPrepareResult(null);
        int[] transports = {NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_WIFI, -1};
        String[] names = {null, "Home", "Cafe", null};
        String[] connects = {"----", "x---", "--x-", "x-x-"}; // by mode: cellular, trusted Wi-Fi, untrusted Wi-Fi, none
        // Home must be the current network when it is trusted, since trustCurrentWifi takes the
        // name Android reports.
        AppDriver.network(NetworkCapabilities.TRANSPORT_WIFI, "Home");
        trustCurrentWifi();
        Application app = RuntimeEnvironment.getApplication();
        for (int mode = 0; mode < 4; mode++) {
            StringBuilder started = new StringBuilder();
            for (int n = 0; n < transports.length; n++) {
                AppDriver.network(transports[n], names[n]);
                // The mode is set after the network, before each fresh service start.
                prefs.setAutoConnectType(mode);
                // Flags 0, start id 1. Each pass builds a new service and destroys it afterwards,
                // so no state carries over between networks.
                ServiceController<StandByService> service = Robolectric.buildService(StandByService.class).create().startCommand(0, 1);
                boolean start = false;
                // Any START_VPN in the queue counts, and the queue is emptied for the next pass.
                for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                    start |= "START_VPN".equals(intent.getAction());
                }
                started.append(start ? 'x' : '-');
                service.destroy();
            }
            // For example, mode 3 gives "x-x-": it connects on cellular and on untrusted Wi-Fi,
            // but not on trusted Wi-Fi or with no network.
            assertEquals("mode " + mode, connects[mode], started.toString());
        }
    }

    /** The user opens the app from the launcher again, up to its main screen. */
    private static AppDriver relaunch(AppDriver driver) {
        // The old Main can stay current until it is destroyed, so a live Main is awaited.
        return driver.open(driver.launcher()).until(() -> driver.current instanceof MainActivity && !driver.current.isDestroyed(), 10000);
    }

    /** Connect on boot: switched on in Auto-connect, the device's restart connects the VPN (connected notification and widget); switched off, nothing. */
    @Test
    public void connectOnBootConnectsAfterARestart() {
        AppDriver driver = VpnFlowTest.signedIn("boot@vpn.example", true).addWidget();
        Supplier<Notification> vpn = () -> shadowOf((NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(VPN_NOTIFICATION);
        // Selects Frankfurt, switches Connect on boot on, then restarts the device.
        driver.click(R.id.menuLayout).click(R.id.autoConnectLayout).click(R.id.connectToCardView).tap("Frankfurt").click(R.id.connectOnBootSwitch).boot();
        waitFor(driver, () -> component().vpnManager.get().getState() == 2);
        assertTrue(driver.screen(), driver.screen().contains("Connected to Germany - Frankfurt")); // the Connect to location
        assertTrue(driver.screen(), driver.screen().endsWith("widget: " + driver.app.getString(R.string.widget_state_connected)));

        // With the switch turned off from a new launch, the next restart must leave the VPN off
        // and post no notification. The 2000 ms settle gives a connect time to show.
        relaunch(driver).click(R.id.menuLayout).click(R.id.autoConnectLayout).click(R.id.connectOnBootSwitch).boot().settle(2000);
        assertNull(vpn.get());
        assertNotEquals(2, component().vpnManager.get().getState());
    }

    /** Connect on start: switched on, the app's start connects the VPN that is off, as Main's toggle does; an expired account's start does not. */
    @Test
    public void connectOnStartConnectsAtTheAppsStart() {
        AppDriver driver = VpnFlowTest.signedIn("start@vpn.example", true);
        driver.click(R.id.menuLayout).click(R.id.autoConnectLayout).click(R.id.connectToCardView).tap("Frankfurt").click(R.id.connectOnStartSwitch);
        // After the restart, launching the app must connect to the Connect to location without a
        // tap.
        relaunch(driver.boot());
        waitFor(driver, () -> component().vpnManager.get().getState() == 2);
        assertEquals("de-frankfurt", ((MainActivity) driver.current).viewModel.getSelectedLocation().getKey()); // the Connect to location

        // The same 40-days-back expiry, in epoch seconds, that signedIn uses for an unpaid
        // account.
        AppDriver.server().state().setExpiresAt("start@vpn.example", System.currentTimeMillis() / 1000 - 40 * 86400L); // past its grace period
        // Counts WireGuard connect requests, which an expired start must not add to.
        Supplier<Long> connects = () -> AppDriver.server().requests().stream().filter(r -> r.endsWith("v1/wireguard/connect")).count();
        long before = connects.get();
        // Waits for Main to mark the account expired, then settles so that any connect would
        // already have been sent.
        relaunch(driver.boot()).until(() -> ((MainActivity) driver.current).isExpired, 10000).settle(2000);
        assertTrue(driver.screen(), ((MainActivity) driver.current).isExpired);
        assertEquals(before, (long) connects.get());
        assertNotEquals(2, component().vpnManager.get().getState());
    }
}
