package com.melnetec.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.data.AppPrefs;
import app.di.AppComponent;
import app.vpn.connection.VpnManager;

import com.melnetec.apistub.ApiState;
import com.melnetec.v2.R;
import com.melnetec.vpn.activity.BestLocationFinderActivity;
import com.melnetec.vpn.activity.ConfigurationActivity;
import com.melnetec.vpn.activity.HelpImproveActivity;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.shadows.ShadowTunDescriptor;
import com.melnetec.vpn.shadows.ShadowVpnServiceBuilder;
import com.melnetec.vpn.vpn.StartVpnActivity;
import com.melnetec.vpn.vpn.StopVpnActivity;
import com.melnetec.vpn.vpn.wireguard.WireGuardService;

import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import java.util.Arrays;
import java.util.List;

/** From the app's start: sign in, allow the VPN, connect and disconnect on the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowVpnServiceBuilder.class, ShadowTunDescriptor.class})
public class VpnFlowTest {

    // The app's single component: the settings and VPN manager reached here are the same ones its
    // screens read.
    static AppComponent component() {
        return (AppComponent) MyApplication.getInstance().getComponent();
    }

    /** Signs a new paid account in through the app and follows it to the main screen, allowing the VPN. */
    static AppDriver signedIn(String email, boolean paid) {
        ApiState state = AppDriver.server().state();
        state.createAccount(email, "Secret-123");
        state.recordPurchase(email, "1_month", "token-" + email);
        if (!paid) {
            // Expiry is in epoch seconds: 40 days back is 40 * 86400 = 3,456,000 seconds before
            // now. The purchase is recorded first, so an unpaid account is one whose bought term
            // has ended.
            state.setExpiresAt(email, System.currentTimeMillis() / 1000 - 40 * 86400L);
        }
        AppDriver driver = new AppDriver();
        driver.followServices = true;
        // The first screen gets 10000 rather than the 5000 of later steps, because it follows the
        // app's whole start.
        driver.launch().until(com.melnetec.vpn.activity.FreeTrialActivity.class, 10000);
        // The password must match the one given to createAccount above.
        driver.click(R.id.logInLayout).type(R.id.loginEditText, email).type(R.id.passEditText, "Secret-123").click(R.id.signInButton);
        // After sign-in the screens come in this order, and each one is awaited before it is
        // clicked.
        driver.until(BestLocationFinderActivity.class, 5000).click(R.id.noLayout);
        driver.until(ConfigurationActivity.class, 5000).click(R.id.continueButton).allow(); // the user allows the VPN in Android's dialog
        driver.until(HelpImproveActivity.class, 5000).click(R.id.noLayout);
        return driver.until(MainActivity.class, 5000);
    }

    static String text(AppDriver driver, int id) {
        // Fails with a cast or null error when the id is not a TextView on the current screen.
        return ((TextView) driver.current.findViewById(id)).getText().toString();
    }

    /** Taps the main toggle with the given protocol and waits for the connected screen with the VPN IP. */
    static VpnManager connect(AppDriver driver, int protocol) {
        VpnManager manager = component().vpnManager.get();
        // The toggle reads the protocol at the moment it connects, so the protocol is written
        // first: 0 Auto, 1 UDP, 2 TCP, 3 WireGuard.
        component().settings.get().getPrefs().setInt("currentProtocolType", protocol);
        driver.click(R.id.circleLayout);
        // State 2 alone is not enough, since the IP text can change after it; both are awaited.
        driver.until(() -> manager.getState() == 2 && text(driver, R.id.vpnIpTextView).equals("127.0.0.1"), 5000);
        assertTrue(driver.screen(), driver.current instanceof MainActivity);
        assertEquals(driver.screen(), 2, manager.getState());
        assertEquals(driver.app.getString(R.string.main_connected), text(driver, R.id.connectedTextView));
        assertEquals(((MainActivity) driver.current).viewModel.getSelectedLocation().getName(), text(driver, R.id.countryTextView));
        assertEquals("127.0.0.1", text(driver, R.id.vpnIpTextView)); // v1/ip through the tunnel (the stand-in)
        return manager;
    }

    /** The configuration screen asks Android for the VPN permission; StartVpnActivity asks again when it is missing. */
    @Test
    public void vpnPermissionIsAskedBeforeTheMainScreen() {
        AppDriver driver = signedIn("j4@vpn.example", true);
        assertTrue(driver.history.stream().anyMatch(a -> a instanceof ConfigurationActivity));
        // A non-null prepare result means Android still lacks the permission, so StartVpnActivity
        // has to ask for it, with request code 70.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        StartVpnActivity start = Robolectric.buildActivity(StartVpnActivity.class).setup().get();
        ShadowActivity.IntentForResult asked = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(70, asked.requestCode);
        assertEquals("android.net.vpn.PREPARE", asked.intent.getAction());
    }

    /** WireGuard (protocol 3) from the main toggle: credentials, config, tunnel, connected screen. */
    @Test
    public void connectsOverWireGuard() {
        AppDriver driver = signedIn("wg@vpn.example", true);
        connect(driver, 3);
        assertTrue(AppDriver.server().requests().stream().anyMatch(r -> r.endsWith("v1/wireguard/connect")));
        WireGuardService service = (WireGuardService) AppDriver.services.get(WireGuardService.class).get();
        // A handle of 0 or more means the tunnel is up; -1 is the value after it stops.
        assertTrue(service.wgHandle >= 0);
    }

    /**
     * Disconnect, then connect over OpenVPN UDP: connected over WireGuard, the toggle opens StopVpnActivity, which turns the tunnel
     * off and the screen ends disconnected; the toggle then connects over UDP (v3/vpn/config, port 1184) with the VPN IP anew.
     */
    @Test
    public void disconnectsThenConnectsOverOpenVpnUdp() {
        AppDriver driver = signedIn("stop@vpn.example", true);
        VpnManager manager = connect(driver, 3);
        // While connected, the toggle opens StopVpnActivity instead of connecting.
        driver.click(R.id.circleLayout);
        // Either toast is accepted, because the disconnected one can give way to the
        // click-to-connect one before the check.
        List<String> disconnected = Arrays.asList(driver.app.getString(R.string.main_toast_disconnected),
                driver.app.getString(R.string.main_toast_click_to_connect));
        driver.until(() -> manager.getState() == 0 && disconnected.contains(text(driver, R.id.toastTextView)), 8000);
        assertTrue(driver.history.stream().anyMatch(a -> a instanceof StopVpnActivity));
        assertTrue(driver.screen(), driver.current instanceof MainActivity && disconnected.contains(text(driver, R.id.toastTextView)));
        assertEquals(0, manager.getState());
        // "--" is the IP shown when there is no tunnel.
        assertEquals("--", text(driver, R.id.vpnIpTextView));
        assertEquals(-1, ((WireGuardService) AppDriver.services.get(WireGuardService.class).get()).wgHandle);

        // The same manager connects again after the stop, this time through OpenVPN UDP.
        connect(driver, 1);
        assertEquals("1184", component().settings.get().getPrefs().getString("remoteVpnConfigPort", ""));
        assertTrue(VpnStatus.isVPNActive());
    }

    /** An expired account is refused: the main screen shows the expired banner and the toggle requests no tunnel. */
    @Test
    public void expiredAccountIsRefused() {
        AppDriver driver = signedIn("expired@vpn.example", false);
        assertTrue(driver.screen(), ((MainActivity) driver.current).isExpired);
        assertEquals(View.VISIBLE, driver.current.findViewById(R.id.expiredTextView).getVisibility());
        // Only requests made after the tap count, since sign-in has already sent many.
        int before = AppDriver.server().requests().size();
        // The second of settling gives any connect request time to be sent before the check.
        driver.click(R.id.circleLayout).settle(1000);
        assertTrue(driver.screen(), driver.current instanceof MainActivity);
        List<String> asked = AppDriver.server().requests().subList(before, AppDriver.server().requests().size());
        assertTrue(asked.toString(), asked.stream().noneMatch(r -> r.contains("wireguard") || r.contains("vpn/config")));
        assertFalse(component().vpnManager.get().isBackendRunning());
    }

}
