package com.melnetec.vpn;

import static com.melnetec.vpn.TvTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AppPrefs;
import app.di.AppComponent;
import app.ids.ViewIds;

import com.melnetec.apistub.ApiServer;
import com.melnetec.v2.R;
import com.melnetec.vpn.shadows.ShadowGmsRegistration;
import com.melnetec.vpn.shadows.ShadowInstallationServer;
import com.melnetec.vpn.shadows.ShadowTunDescriptor;
import com.melnetec.vpn.shadows.ShadowVpnServiceBuilder;
import com.melnetec.vpn.tv.activity.CustomDnsActivity;
import com.melnetec.vpn.tv.activity.ExpiredSubscriptionActivity;
import com.melnetec.vpn.tv.activity.MainActivity;
import com.melnetec.vpn.tv.activity.SettingsActivity;
import com.melnetec.vpn.tv.activity.SplashActivity;
import com.melnetec.vpn.tv.activity.SupportActivity;

import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/** Android TV settings screens, expiry, support and sign-out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowVpnServiceBuilder.class, ShadowTunDescriptor.class, ShadowGmsRegistration.class, ShadowInstallationServer.class})
public class TvSettingsTest {

    // Opens the TV settings screen of this type. As used here: 1 holds connect on boot and connect
    // on start, 3 the auto-connect choice, 4 the account, 5 split tunnelling, 6 the protocol, 7
    // kill switch and local access, 8 support, 10 the debug log, 11 custom DNS.
    static AppDriver settings(AppDriver d, int type) {
        return d.open(SettingsActivity.Companion.newIntent(d.app, type));
    }

    /** Clicks a row of the screen's preference list, as the remote's OK does. */
    static void clickPreference(AppDriver d, String key) {
        // Looks one level down only: the first preference list that is a child of a top-level
        // fragment is used.
        for (Fragment host : ((FragmentActivity) d.current).getSupportFragmentManager().getFragments()) {
            for (Fragment child : host.getChildFragmentManager().getFragments()) {
                if (child instanceof PreferenceFragmentCompat) {
                    RecyclerView list = ((PreferenceFragmentCompat) child).getListView();
                    // A key not in the list, or a row not laid out, leaves
                    // findViewHolderForAdapterPosition with null, and the click below throws.
                    int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
                    list.findViewHolderForAdapterPosition(position).itemView.performClick();
                    // Gives the click's work 300 ms, so callers can read the stored setting right
                    // after.
                    d.settle(300);
                    return;
                }
            }
        }
        throw new AssertionError("no preference list on " + d.screen());
    }

    /** On a TV: each settings screen stores its setting. */
    @Test
    public void settingsScreensChangeTheirSettings() {
        AppDriver.server();
        AppDriver d = new AppDriver().tv();
        AppDriver.bindServices(d.app);
        AppPrefs prefs = prefs();
        settings(d, 6).click(ViewIds.udpLayout);
        assertEquals(1, prefs.getCurrentProtocolType());
        d.click(ViewIds.wireGuardLayout);
        assertEquals(3, prefs.getCurrentProtocolType());

        // Starting values are read first: each switch is clicked once and must flip, whatever its
        // default.
        boolean kill = prefs.isVpnKillOn();
        boolean lan = prefs.isLocalNetworkOn();
        settings(d, 7);
        clickPreference(d, "kill_switch");
        clickPreference(d, "allow_access");
        assertEquals(!kill, prefs.isVpnKillOn());
        assertEquals(!lan, prefs.isLocalNetworkOn());

        boolean boot = prefs.isConnectOnBootOn();
        settings(d, 1);
        clickPreference(d, "connect_on_boot");
        assertEquals(!boot, prefs.isConnectOnBootOn());
        // Both location permissions are granted up front; this test has no allow step.
        shadowOf(d.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        settings(d, 3).click(ViewIds.alwaysLayout);
        assertEquals(3, prefs.getAutoConnectType());
        d.click(ViewIds.offLayout);
        assertEquals(0, prefs.getAutoConnectType());

        // split tunnelling: the apps list, headed by the mode radios (selected apps bypass the VPN = 1)
        RecyclerView apps = settings(d, 5).current.findViewById(R.id.recyclerView);
        // Waits at most 50 × 100 ms = 5 s for the list to fill. If it is still empty,
        // getChildAt(0) is null.
        for (int i = 0; i < 50 && apps.getChildCount() == 0; i++) {
            d.settle(100);
        }
        // Child 0 is the header holding the mode radios, not an app row.
        apps.getChildAt(0).findViewById(ViewIds.notAllowLayout).performClick();
        assertEquals(1, prefs.getSplitType());

        // custom DNS: the first switch-on asks through the warning screen; only IP addresses are kept
        settings(d, 11);
        clickPreference(d, "custom_dns");
        Activity customDns = d.current;
        assertTrue(d.screen(), customDns instanceof CustomDnsActivity);
        CustomDnsActivity.CustomDnsGuidedStep step = ((CustomDnsActivity) customDns).firstStepFragment;
        // Switching on passes through the warning screen: "on", then its OK.
        d.tap(d.app.getString(R.string.tv_settings_custom_dns_on)).tap(d.app.getString(R.string.dialog_ok));
        assertTrue(step.isCustomDnsOn);
        assertEquals(d.app.getString(R.string.tv_settings_custom_dns_off), step.mTurnOnOffAction.getTitle());
        // Turning custom DNS on leaves that other setting off.
        assertFalse(prefs.isWeBlockOn());
        // fill takes "<field title> <text>".
        d.fill(d.app.getString(R.string.custom_dns_primary) + " 9.9.9.9").fill(d.app.getString(R.string.custom_dns_secondary) + " not an address");
        d.back();
        assertEquals("9.9.9.9", prefs.getCustomPrimaryDns());
        // The invalid secondary address is stored as an empty string, not kept.
        assertEquals("", prefs.getCustomSecondaryDns());
        // what the WireGuard builder asks for (WireGuardService.createBuilder)
        assertEquals(new kotlin.Pair<>("9.9.9.9", ""), app.data.AppUtils.Helpers.INSTANCE.selectDns(d.app, prefs, null));
        // the Network row says On; reopened, the screen is on with its address
        assertTrue(d.screen(), settings(d, 11).screen().contains("Custom DNS\n  " + d.app.getString(R.string.on)));
        clickPreference(d, "custom_dns");
        assertTrue(((CustomDnsActivity) d.current).firstStepFragment.isCustomDnsOn);
        assertTrue(d.screen(), d.screen().contains("9.9.9.9"));
        // left with no valid address, custom DNS turns off
        d.fill(d.app.getString(R.string.custom_dns_primary) + " not an address").back();
        // The default of true makes a missing key fail too, so false must have been stored.
        assertFalse(prefs.getPrefs().getBoolean("isCustomDnsOn", true));
    }

    /** On a TV: Connect to a location but the first is chosen and shown (with its flag, a placeholder). */
    @Test
    public void connectToShowsTheChosenLocation() {
        AppDriver d = TvTest.signedInTv("tv-connect-to@example.com", false);
        d.followServices = true; // pauses and resumes the screen under a new one, as the start command does
        String connectTo = d.app.getString(R.string.auto_connect_connect_to);
        // Toronto is chosen first and Frankfurt second, so the check proves the later choice
        // replaces the earlier one.
        d.tap(d.app.getString(R.string.tv_settings_auto_connect)).tap(connectTo).tap("Toronto").tap(connectTo).tap("Frankfurt");
        assertTrue(d.screen(), d.screen().contains(connectTo + "\n  Germany - Frankfurt"));
    }

    /** Connect on start on a TV: switched on in the auto-connect settings, the app's next start (splash, home) connects. */
    @Test
    public void connectOnStartConnectsTheTvAtItsStart() {
        AppDriver d = restartedWithFrankfurt("tv-start@example.com", "connect_on_start");
        // Waits up to 15 s for state 2, the state the home shows as "Connected to".
        d.open(d.launcher()).until(() -> ((AppComponent) MyApplication.getInstance().getComponent()).vpnManager.get().getState() == 2, 15000);
        assertTrue(d.screen(), d.current instanceof MainActivity);
        assertEquals(2, ((AppComponent) MyApplication.getInstance().getComponent()).vpnManager.get().getState());
        assertTrue(d.screen(), d.screen().contains("Connected to Germany - Frankfurt")); // the Connect to location
    }

    /** Connect on boot on a TV: the restart connects to the Connect to location; the home opened then shows that connection. */
    @Test
    public void connectOnBootConnectsTheTvAfterARestart() {
        AppDriver d = restartedWithFrankfurt("tv-boot@example.com", "connect_on_boot");
        d.until(() -> ((AppComponent) MyApplication.getInstance().getComponent()).vpnManager.get().getState() == 2, 15000);
        // Gives the home opened after the restart 3 s to show the connection made at boot.
        d.open(d.launcher()).settle(3000);
        assertTrue(d.screen(), d.screen().contains("de-fra.vpn.example"));
    }

    /** A signed-in TV with the VPN permission given, the auto-connect switch {@code key} on and Connect to Frankfurt, restarted. */
    private static AppDriver restartedWithFrankfurt(String email, String key) {
        AppDriver d = TvTest.signedInTv(email, false);
        d.followServices = true;
        ShadowVpnService.setPrepareResult(null); // the VPN permission was given
        clickPreference(settings(d, 1), key);
        // The restart comes last, after both the switch and Connect to are stored, so the started
        // app reads them.
        return d.tap(d.app.getString(R.string.auto_connect_connect_to)).tap("Frankfurt").boot();
    }

    /** On a TV: the account screen shows the account; signing out revokes the tokens and returns to the start. */
    @Test
    public void accountShownAndSignOutReturnsToStart() {
        AppDriver d = TvTest.signedInTv("tv-account@example.com", false);
        // Gives the account screen 1 s to fill in before its e-mail is read.
        settings(d, 4).settle(1000);
        assertEquals("tv-account@example.com", ((TextView) d.current.findViewById(ViewIds.emailTextView)).getText().toString());
        d.click(ViewIds.logoutLayout).tap(d.app.getString(R.string.dialog_sign_out));
        d.until(MainActivity.class, 5000);
        System.out.println("SIGNOUT " + AppDriver.server().requests());
        // A null token and an empty one both count as signed out.
        assertTrue(prefs().getAccessToken() == null || prefs().getAccessToken().isEmpty());
        // The start screen must have been reopened with the flag that asks it to clear everything.
        assertTrue(d.history.stream().anyMatch(a -> a instanceof SplashActivity && a.getIntent().getBooleanExtra("ARG_IS_NEED_CLEAR_ALL", false)));
    }

    /** An expired trial's location card opens the expiry screen instead of connecting; Refresh re-checks the account and closes it once paid. */
    @Test
    public void expiredAccountSeesExpiryScreen() {
        ApiServer server = AppDriver.server();
        AppDriver d = TvTest.signedInTv("tv-expired@example.com", true);
        // Only requests made after this point are checked at the end.
        int before = server.requests().size();
        Activity expiry = d.tap("Frankfurt").until(ExpiredSubscriptionActivity.class, 3000).current;
        assertTrue(d.screen(), expiry instanceof ExpiredSubscriptionActivity);
        d.tap(d.app.getString(R.string.tv_expired_refresh));
        // The first Refresh comes while the account is still unpaid: a toast, and the screen stays
        // open.
        assertEquals(d.app.getString(R.string.tv_expired_still), ShadowToast.getTextOfLatestToast());
        assertFalse(expiry.isFinishing());
        server.state().recordPurchase("tv-expired@example.com", "1_month", "token-1");
        d.tap(d.app.getString(R.string.tv_expired_refresh));
        assertTrue(expiry.isFinishing());
        // No WireGuard connect request after the card was tapped: the expired card never
        // connected.
        assertFalse(server.requests().subList(before, server.requests().size()).stream().anyMatch(r -> r.endsWith("v1/wireguard/connect")));
    }

    /** On a TV: a support message becomes a ticket; the debug screen shows the log and clears it. */
    @Test
    public void ticketSentAndDebugLogCleared() {
        AppDriver.server();
        AppDriver d = new AppDriver().tv();
        settings(d, 8);
        clickPreference(d, "contact_support");
        assertTrue(d.screen(), d.current instanceof SupportActivity);
        d.fill(d.app.getString(R.string.tv_support_message) + " The VPN does not connect").tap(d.app.getString(R.string.tv_support_send));
        assertTrue(AppDriver.server().state().tickets().contains("The VPN does not connect"));
        // history.get(1) is the support screen, opened second after the settings screen. Sending
        // closes it.
        assertTrue(d.history.get(1).isFinishing());

        VpnStatus.logInfo("tv log entry");
        // The debug screen (type 10) is built directly, not through the driver. The main looper is
        // idled by hand below.
        Activity debug = Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.Companion.newIntent(d.app, 10)).setup().get();
        assertTrue(((TextView) debug.findViewById(ViewIds.debugTextView)).getText().toString().contains("tv log entry"));
        debug.findViewById(ViewIds.clearLogsLayout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(((TextView) debug.findViewById(ViewIds.debugTextView)).getText().toString().contains("tv log entry"));
    }
}
