/*
 * Tests the settings screens opened by SettingsActivity's EXTRA_TYPE and the side screens they
 * lead to: theme, protocol, custom DNS and split tunnelling, support tickets, links, the debug
 * log, auto-connect, privacy switches while connected, and GPS spoofing. Most tests open a screen
 * with open(type), click views by ViewIds and check stored values through prefs(). The connected
 * tests go through AppDriver and VpnFlowTest to reach a live tunnel, then check what the VPN
 * builder or services received. Several steps loop over the main looper with short sleeps, because
 * list loading, ticket sending and service notifications finish asynchronously.
 */
package com.melnetec.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.vpn.events.WireGuardConfigApplier;

import com.melnetec.vpn.model.response.ConfigDnsResponseDataItem;
import com.melnetec.vpn.model.response.ConfigDnsResponseItem;
import com.melnetec.vpn.model.response.WireGuardConfigResponseDataItem;
import com.melnetec.vpn.model.response.WireGuardConfigResponseItem;
import com.melnetec.vpn.model.response.WireGuardInterfaceItem;
import com.melnetec.vpn.model.response.WireGuardPeerItem;
import com.melnetec.vpn.shadows.ShadowTunDescriptor;
import com.melnetec.vpn.shadows.ShadowVpnServiceBuilder;
import com.melnetec.vpn.vpn.wireguard.WireGuardService;
import com.wireguard.crypto.KeyPair;
import org.robolectric.annotation.Config;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.AppPrefs;
import app.di.AppComponent;
import app.ids.ViewIds;
import app.ui.screens.AcknowledgementFragment;
import app.ui.screens.SplitTunnelingFragment;
import app.ui.screens.AutoConnectFragment;
import app.ui.screens.CustomDnsFragment;
import app.ui.screens.DebugInfoFragment;
import app.ui.screens.GeneralSettingsFragment;
import app.ui.screens.HelpFragment;
import app.ui.screens.NetworkSettingsFragment;
import app.ui.screens.PrivacySettingsFragment;
import app.ui.screens.ProtocolSettingsFragment;
import app.ui.screens.SupportFragment;

import com.melnetec.vpn.activity.AutoConnectDetailsActivity;
import com.melnetec.vpn.activity.SettingsActivity;
import com.melnetec.vpn.activity.SupportTicketActivity;
import com.melnetec.vpn.activity.WifiPermissionActivity;

import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Reads settings through the app component, so values written by the screens are visible to
     * the assertions.
     */
    private static AppPrefs prefs() {
        return ((AppComponent) MyApplication.getInstance().getComponent()).settings.get();
    }

    /**
     * Makes sure the server is up, builds SettingsActivity with the given EXTRA_TYPE through the
     * full lifecycle, and idles the main looper so the fragment is attached before the caller
     * looks for it.
     */
    private static SettingsActivity open(int type) {
        AppDriver.server();
        Intent intent = new Intent(MyApplication.getInstance(), SettingsActivity.class).putExtra("EXTRA_TYPE", type);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Each drawer EXTRA_TYPE opens its screen. */
    @Test
    public void everyTypeOpensItsScreen() {
        // The array index is the EXTRA_TYPE value; index 4 holds null and is skipped, so every
        // other type from 0 to 11 must show its fragment under the "Settings" tag.
        Class<?>[] screens = {GeneralSettingsFragment.class, AutoConnectFragment.class, PrivacySettingsFragment.class,
                ProtocolSettingsFragment.class, null, NetworkSettingsFragment.class, CustomDnsFragment.class,
                SplitTunnelingFragment.class, HelpFragment.class, SupportFragment.class, AcknowledgementFragment.class,
                DebugInfoFragment.class};
        for (int type = 0; type < screens.length; type++) {
            if (screens[type] == null) {
                continue;
            }
            Fragment fragment = open(type).getSupportFragmentManager().findFragmentByTag("Settings");
            assertTrue("type " + type, screens[type].isInstance(fragment));
        }
    }

    /** The dark choice sets the night mode, stores it and recreates the screen (once); haptics can be turned off. */
    @Test
    public void darkThemeIsStored() {
        AppDriver.server();
        AppDriver driver = new AppDriver();
        Activity before = driver.open(new Intent(driver.app, SettingsActivity.class)).current;
        // Clicking dark recreates the activity, so the driver's current activity after the click
        // is a new instance.
        SettingsActivity general = (SettingsActivity) driver.click(ViewIds.darkLayout).current;
        assertEquals(2, prefs().getDarkMode());
        assertNotSame(before, general);
        // A single fragment after recreation shows the settings screen was not added a second
        // time.
        assertEquals(1, general.getSupportFragmentManager().getFragments().size());
        general.findViewById(ViewIds.hapticSwitch).performClick();
        // The haptic switch starts on, so one click must store false; the default of true makes a
        // missing key fail the assertion.
        assertFalse(prefs().getPrefs().getBoolean("isHapticFeedbackOn", true));
    }

    /** Rule: each protocol radio stores its type. */
    @Test
    public void protocolRadiosStoreTheirType() {
        SettingsActivity activity = open(3);
        // rows and types pair by index: UDP stores 1, TCP 2, WireGuard 3, and auto 0, with auto
        // clicked last.
        int[] rows = {ViewIds.udpLayout, ViewIds.tcpLayout, ViewIds.wireGuardLayout, ViewIds.autoLayout};
        int[] types = {1, 2, 3, 0};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(types[i], prefs().getCurrentProtocolType());
        }
    }

    /** The main screen's protocol row -> WireGuard; Main shows it and the location list keeps only WireGuard servers. */
    @Test
    public void protocolSwitchShowsOnMainAndInTheList() {
        AppDriver driver = LocationChoiceTest.toMain(LocationChoiceTest.signIn("proto@vpn.example").click(ViewIds.noLayout));
        Activity main = driver.current;
        Activity settings = driver.click(com.melnetec.v2.R.id.menuLayout).click(com.melnetec.v2.R.id.protocolLayout).current;
        assertTrue(driver.screen(), settings instanceof SettingsActivity);
        // Choosing WireGuard and going back returns to the same Main instance captured before,
        // whose protocol label must now show WireGuard.
        driver.click(ViewIds.wireGuardLayout).back();
        assertEquals(main.getString(com.melnetec.v2.R.string.protocol_wireguard_title),
                ((TextView) main.findViewById(com.melnetec.v2.R.id.protocolTextView)).getText().toString());
        // The location list, once loaded, must hold a WireGuard server (Tokyo) and drop one
        // without WireGuard (Toronto).
        LocationChoiceTest.rows(driver.click(com.melnetec.v2.R.id.locationLayout).settle(1000).current.findViewById(com.melnetec.v2.R.id.recyclerView));
        String list = driver.screen();
        assertTrue(list, list.contains("Tokyo") && !list.contains("Toronto"));
    }

    /** WeBlock gives way to custom DNS; a malformed DNS is refused; custom DNS and "bypass selected apps" land in the WireGuard tunnel's builder. */
    @Test
    @Config(shadows = {ShadowVpnServiceBuilder.class, ShadowTunDescriptor.class})
    public void customDnsAndSplitRulesReachTheWireGuardConfig() throws Exception {
        // Installs an app that has been granted INTERNET, with a fixed uid and label, so it
        // appears in the split-tunnelling list as "Bank".
        PackageInfo bank = new PackageInfo();
        bank.packageName = "com.example.bank";
        bank.applicationInfo = new ApplicationInfo();
        bank.applicationInfo.packageName = bank.packageName;
        bank.applicationInfo.nonLocalizedLabel = "Bank";
        bank.applicationInfo.uid = 10123;
        bank.requestedPermissions = new String[]{android.Manifest.permission.INTERNET};
        bank.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(MyApplication.getInstance().getPackageManager()).installPackage(bank);

        // Type 6 is the custom DNS screen; WeBlock is switched on first so enabling custom DNS
        // must turn it off.
        SettingsActivity activity = open(6);
        prefs().setWeBlockOn(true);
        activity.findViewById(ViewIds.customDnsSwitch).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().isWeBlockOn()); // custom DNS turns WeBlock off
        ((EditText) activity.findViewById(ViewIds.secondaryEditText)).setText("dns.example");
        // A host name typed into the secondary field reads back empty, so only IP-style input is
        // kept.
        assertEquals("", ((EditText) activity.findViewById(ViewIds.secondaryEditText)).getText().toString());
        ((EditText) activity.findViewById(ViewIds.primaryEditText)).setText("9.9.9.9");
        // Leaving the screen is what stores the primary address.
        activity.onBackPressed();
        assertEquals("9.9.9.9", prefs().getCustomPrimaryDns());

        // Type 7 is split tunnelling; the list fills asynchronously, so the loop idles and forces
        // measure and layout, up to 250 rounds, until rows appear.
        RecyclerView apps = open(7).findViewById(com.melnetec.v2.R.id.recyclerView);
        for (int i = 0; i < 250 && apps.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            apps.measure(0, 0);
            apps.layout(0, 0, 1080, 4000);
        }
        int[] modes = {ViewIds.allowLayout, ViewIds.allAppsLayout, ViewIds.notAllowLayout};
        for (int mode = 0; mode < modes.length; mode++) {
            // The first row holds the three mode controls; mode 0 stores 2, mode 1 stores 0 and
            // mode 2 stores 1, per (mode + 2) % 3, ending in the mode that excludes chosen apps.
            apps.getChildAt(0).findViewById(modes[mode]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals((mode + 2) % 3, prefs().getSplitType());
        }
        View bankRow = null;
        // App rows load after the mode row, so this searches the laid-out children for the "Bank"
        // label for up to 100 rounds.
        for (int i = 0; i < 100 && bankRow == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
            apps.measure(0, 0);
            apps.layout(0, 0, 1080, 4000);
            for (int c = 0; c < apps.getChildCount(); c++) {
                TextView name = apps.getChildAt(c).findViewById(ViewIds.appNameTextView);
                if (name != null && name.getText().toString().equals("Bank")) {
                    bankRow = apps.getChildAt(c);
                }
            }
        }
        assertNotNull(bankRow);
        bankRow.findViewById(ViewIds.addRemoveLayout).performClick();
        assertTrue(prefs().getSplitApps().contains("com.example.bank"));

        // Clears the builder's record so only this tunnel's calls are checked.
        ShadowVpnServiceBuilder.added.clear();
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null); // the VPN permission was granted
        KeyPair client = new KeyPair();
        // The stored private key matches the interface key in the config below.
        prefs().getStorage().putString("wireGuardPrivateKey", client.getPrivateKey().toBase64());
        WireGuardService service = Robolectric.buildService(WireGuardService.class).create().get();
        service.setConnecting(true);
        new WireGuardConfigApplier(service, new WireGuardConfigResponseItem(new WireGuardConfigResponseDataItem(
                new WireGuardInterfaceItem("10.64.0.2/32", "10.255.0.1", client.getPrivateKey().toBase64()),
                new WireGuardPeerItem("0.0.0.0/0", "198.51.100.7:51820", new KeyPair().getPublicKey().toBase64()))))
                .accept(new ConfigDnsResponseItem(new ConfigDnsResponseDataItem("10.255.0.1", "10.255.0.2", "10.255.0.4")));
        assertTrue(ShadowVpnServiceBuilder.added.toString(), ShadowVpnServiceBuilder.added.contains("dns 9.9.9.9"));
        assertFalse(ShadowVpnServiceBuilder.added.contains("dns 10.255.0.1"));
        assertTrue(ShadowVpnServiceBuilder.added.contains("disallow com.example.bank"));
    }

    /** A support message becomes a ticket whose number is shown. */
    @Test
    public void supportTicketShowsItsNumber() {
        SettingsActivity activity = open(9);
        ((EditText) activity.findViewById(ViewIds.messageEditText)).setText("The VPN does not start");
        activity.findViewById(ViewIds.sendLayout).performClick();
        Intent next = null;
        // Sending the ticket is asynchronous, so this polls up to 100 times, 50 ms apart, for the
        // started ticket activity.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertNotNull(next);
        assertEquals(SupportTicketActivity.class.getName(), next.getComponent().getClassName());
        String number = next.getStringExtra("ARG_TICKET_NUMBER");
        // The ticket number is one-based: ticket n is entry n - 1 in the server's list.
        assertEquals("The VPN does not start", AppDriver.server().state().tickets().get(Integer.parseInt(number) - 1));
        Activity ticket = Robolectric.buildActivity(SupportTicketActivity.class, next).setup().get();
        assertTrue(((TextView) ticket.findViewById(com.melnetec.v2.R.id.ticketNumberTextView)).getText().toString().contains(number));
    }

    /** The tickets row opens the (stand-in) Zendesk help centre. */
    @Test
    public void ticketsRowOpensHelpCenter() {
        // Type 8 is the help screen.
        SettingsActivity activity = open(8);
        activity.findViewById(ViewIds.ticketsConversationsCardView).performClick();
        assertEquals("zendesk.support.guide.HelpCenterActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The debug screen lists the log newest first; clear empties it. */
    @Test
    public void debugLogNewestFirstAndCleared() {
        // Entries are logged before the screen opens, so the later one must appear first in the
        // text.
        VpnStatus.logInfo("first entry");
        VpnStatus.logInfo("second entry");
        SettingsActivity activity = open(11);
        String log = ((TextView) activity.findViewById(com.melnetec.v2.R.id.logTextView)).getText().toString();
        assertTrue(log, log.indexOf("second entry") < log.indexOf("first entry"));
        activity.findViewById(com.melnetec.v2.R.id.clearLogsCardView).performClick();
        // After clear, no remaining buffer entry may still hold the first message.
        for (de.blinkt.openvpn.core.LogItem item : VpnStatus.getlogbuffer()) {
            assertFalse(item.getString(activity).contains("first entry"));
        }
    }

    /** Cellular mode is stored; Wi-Fi mode first asks for the location permission. */
    @Test
    public void autoConnectModes() {
        AppDriver.server();
        AutoConnectDetailsActivity activity = Robolectric.buildActivity(AutoConnectDetailsActivity.class).setup().get();
        activity.findViewById(ViewIds.cellularLayout).performClick();
        // Cellular is stored straight away as 1.
        assertEquals(1, prefs().getAutoConnectType());
        activity.findViewById(ViewIds.wifiLayout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WifiPermissionActivity.class.getName(), next.getComponent().getClassName());
        // Wi-Fi asks for permission first, passing mode 2 along while the stored type stays 1
        // until the permission screen answers.
        assertEquals(2, next.getIntExtra("ARG_TYPE", 0));
        assertEquals(1, prefs().getAutoConnectType());
    }

    /** Granting the location permission answers the chosen mode back. */
    @Test
    public void wifiPermissionAnswersTheMode() {
        AppDriver.server();
        Intent intent = new Intent(MyApplication.getInstance(), WifiPermissionActivity.class).putExtra("ARG_TYPE", 3);
        WifiPermissionActivity activity = Robolectric.buildActivity(WifiPermissionActivity.class, intent).setup().get();
        activity.findViewById(com.melnetec.v2.R.id.wifiPermissionAllowButton).performClick();
        // The permission is granted before the result callback, whose grant result 0 is
        // PERMISSION_GRANTED, so the activity treats the request as accepted.
        shadowOf(MyApplication.getInstance()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(1000, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The mode passed in at launch, 3, is handed back unchanged in the result.
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("ARG_TYPE", 0));
        assertTrue(activity.isFinishing());
    }

    /** The help screen's links and WeBlock's "client area" open the browser on their addresses. */
    @Test
    public void webLinksOpenTheBrowser() {
        SettingsActivity help = open(8);
        int[] rows = {ViewIds.helpCenterCardView, ViewIds.privacyLayout, ViewIds.termsLayout};
        int[] urls = {com.melnetec.v2.R.string.url_billing, com.melnetec.v2.R.string.url_privacy, com.melnetec.v2.R.string.url_terms};
        // rows and urls pair by index; each click must fire ACTION_VIEW on the matching string
        // resource.
        for (int i = 0; i < rows.length; i++) {
            help.findViewById(rows[i]).performClick();
            Intent view = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(help.getString(urls[i]), view.getDataString());
        }
        SettingsActivity privacy = open(2);
        // Type 2 is the privacy screen; the WeBlock link asks for confirmation before opening the
        // client-area address.
        privacy.findViewById(ViewIds.weBlockClickHandler).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://provider.example/billing/clientarea", shadowOf(MyApplication.getInstance()).getNextStartedActivity().getDataString());
    }

    /** WeBlock comes from the server; LAN access is stored (applies next connection); kill switch off stops it in the services, WireGuard staying connected. */
    @Test
    @Config(shadows = {ShadowVpnServiceBuilder.class, ShadowTunDescriptor.class})
    public void privacySwitchesWhileConnected() {
        AppDriver driver = VpnFlowTest.signedIn("privacy@vpn.example", true);
        // WeBlock is set on the server before connecting, so the switch's state must come from the
        // server and not from a local toggle.
        AppDriver.server().state().setWeblock("privacy@vpn.example", true);
        app.vpn.connection.VpnManager manager = VpnFlowTest.connect(driver, 3);
        driver.open(new Intent(driver.app, SettingsActivity.class).putExtra("EXTRA_TYPE", 2)).settle(1000);
        assertTrue(prefs().isWeBlockOn());
        assertTrue(((android.widget.Checkable) driver.current.findViewById(ViewIds.weBlockSwitch)).isChecked());
        driver.click(ViewIds.localNetworkSwitch);
        assertTrue(prefs().isLocalNetworkOn());
        // LAN access is stored, and the toast notes that it only takes effect on the next
        // connection.
        assertEquals(driver.app.getString(com.melnetec.v2.R.string.settings_changes_will_apply), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // With service following off, started services are queued and not run, so the stop intent
        // can be found and delivered by hand.
        driver.followServices = false;
        // Two clicks leave the kill switch off; the loop then drains queued services until the
        // stop-kill-switch action turns up.
        driver.click(ViewIds.vpnKillSwitch).click(ViewIds.vpnKillSwitch);
        assertFalse(prefs().isVpnKillOn());
        Intent stop = shadowOf(driver.app).getNextStartedService();
        while (stop != null && !"de.blinkt.openvpn.STOP_KILLSWITCH".equals(stop.getAction())) {
            stop = shadowOf(driver.app).getNextStartedService();
        }
        assertNotNull(stop);
        driver.followServices = true;
        driver.app.startService(stop); // Android hands it on: the OpenVPN service, running no connection, leaves WireGuard's alone
        driver.settle(1000);
        // After the stop intent is handled, the manager must still report state 2.
        assertEquals(2, manager.getState());
    }

    /** Without the mock-location role the switch explains how to get it; with it, the test providers follow the connected server. */
    @Test
    @Config(shadows = {ShadowVpnServiceBuilder.class, ShadowTunDescriptor.class})
    public void gpsSpoofingFollowsTheConnectedServer() {
        AppDriver driver = VpnFlowTest.signedIn("spoof@vpn.example", true);
        VpnFlowTest.connect(driver, 3);
        // Type 5 is the network screen, whose spoof card opens the spoofing guide.
        driver.open(new Intent(driver.app, SettingsActivity.class).putExtra("EXTRA_TYPE", 5)).click(ViewIds.spoofCardView);
        assertTrue(driver.screen(), driver.current instanceof com.melnetec.vpn.activity.SpoofSettingActivity);
        assertFalse(prefs().isSpoofingEnabled());
        // the guide's second page opens developer settings, where the user picks the app; its last page confirms
        driver.swipe().click(ViewIds.openSettings).allow().swipe();
        assertTrue(prefs().isSpoofingEnabled());
        driver.back();
        // The name of the current location is the text the spoof notification must show.
        String server = ((AppComponent) MyApplication.getInstance().getComponent()).locationRepository.get().getCurrentLocation().getName();
        android.app.Notification spoofing = null;
        // Polls up to 100 times, 50 ms apart, for the spoof service's foreground notification.
        for (int i = 0; i < 100 && spoofing == null; i++) {
            driver.settle(50);
            spoofing = shadowOf((android.app.Service) AppDriver.services.get(com.melnetec.vpn.gps.GpsSpoofService.class).get()).getLastForegroundNotification();
        }
        assertNotNull(spoofing); // shown once the test providers hold the server's position (Robolectric keeps no test-provider fixes)
        assertEquals(server, shadowOf(spoofing).getContentText());
    }
}
