package com.melnetec.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.data.AppPrefs;
import app.di.AppComponent;
import app.ids.ViewIds;
import app.vpn.connection.VpnManager;

import com.amazon.device.messaging.ADM;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.melnetec.apistub.ApiServer;
import com.melnetec.v2.R;
import com.melnetec.vpn.activity.ScanQRActivity;
import com.melnetec.vpn.shadows.ShadowGmsRegistration;
import com.melnetec.vpn.shadows.ShadowInstallationServer;
import com.melnetec.vpn.shadows.ShadowTunDescriptor;
import com.melnetec.vpn.shadows.ShadowVpnServiceBuilder;
import com.melnetec.vpn.tv.activity.ExpiredSubscriptionActivity;
import com.melnetec.vpn.tv.activity.LoginActivity;
import com.melnetec.vpn.tv.activity.MainActivity;
import com.melnetec.vpn.tv.activity.SearchActivity;
import com.melnetec.vpn.tv.fragment.SearchFragment;
import com.melnetec.vpn.vpn.StopVpnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

/** Android TV: start, QR pairing (and its ADM push), the main rows, connect, search. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowVpnServiceBuilder.class, ShadowTunDescriptor.class, ShadowGmsRegistration.class, ShadowInstallationServer.class})
public class TvTest {
    // The password of every account these TV tests create. signInTv types it.
    static final String PASSWORD = "Passw0rd!";

    static AppPrefs prefs() {
        return ((AppComponent) MyApplication.getInstance().getComponent()).settings.get();
    }

    /** A TV whose account runs a trial (or has expired), signed in on the TV's own sign-in screen (email and password). */
    static AppDriver signedInTv(String email, boolean expired) {
        AppDriver.server().state().createAccount(email, PASSWORD);
        AppDriver.server().state().startTrial(email, 7);
        if (expired) {
            // Expiry one day back, in seconds: a now of 1_700_000_000 gives 1_699_913_600.
            AppDriver.server().state().setExpiresAt(email, System.currentTimeMillis() / 1000 - 86400);
        }
        return signInTv(email);
    }

    static AppDriver signInTv(String email) {
        AppDriver d = new AppDriver().tv().launch().until(MainActivity.class, 5000);
        d.tap(d.app.getString(R.string.login_sign_in)).until(LoginActivity.class, 3000);
        d.fill(d.app.getString(R.string.email_address) + " " + email).fill(d.app.getString(R.string.password_title) + " " + PASSWORD);
        // Waits for a stored token too. The home alone can show before the sign-in has finished.
        return d.tap(d.app.getString(R.string.login_sign_in)).until(() -> d.current instanceof MainActivity && !prefs().getAccessToken().isEmpty(), 5000);
    }

    /** On a TV: a never-paid (Pending) account signed in by e-mail leaves "Please wait" for the home; a card shows the expiry screen. */
    @Test
    public void pendingAccountSignedInByEmailReachesHome() {
        // No trial and no purchase: the account stays never-paid.
        AppDriver.server().state().createAccount("tv-pending@example.com", PASSWORD);
        AppDriver d = signInTv("tv-pending@example.com");
        assertTrue(d.screen(), d.current instanceof MainActivity);
        assertTrue(d.screen(), d.tap("Frankfurt").until(ExpiredSubscriptionActivity.class, 3000).current instanceof ExpiredSubscriptionActivity);
    }

    /** On a TV: the phone splash hands over to the TV splash, then the TV home; signed out, its first card opens the QR sign-in (Firebase token path). */
    @Test
    public void tvStartLeadsToQrSignIn() {
        AppDriver d = new AppDriver().tv().launch().until(MainActivity.class, 5000);
        // Index 0 is the phone splash, index 1 the TV splash that takes over.
        assertEquals(com.melnetec.vpn.activity.SplashActivity.class, d.history.get(0).getClass());
        assertEquals(com.melnetec.vpn.tv.activity.SplashActivity.class, d.history.get(1).getClass());
        assertTrue(d.screen(), d.current instanceof MainActivity);
        d.tap(d.app.getString(R.string.login_sign_in)).until(LoginActivity.class, 3000).settle(2000);
        assertTrue(d.screen(), d.current instanceof LoginActivity);
        assertEquals(View.VISIBLE, d.current.findViewById(ViewIds.qrCardView).getVisibility());
        // not an Amazon device: the pairing code was made for the Firebase instance's token
        assertFalse(MyApplication.isADMAvailable);
        assertTrue(AppDriver.server().requests().stream().anyMatch(r -> r.endsWith("v1/web/create")));
    }

    /** An Amazon TV: ADM is there (Build.MANUFACTURER "Amazon") when the app starts. */
    public static class AmazonTv extends TestProcessApplication {
        @Override
        public void onCreate() {
            // Set before super.onCreate(), so ADM is already found when the app starts.
            org.robolectric.shadows.ShadowBuild.setManufacturer("Amazon");
            super.onCreate();
        }
    }

    /** QR sign-in and the ADM push path on an Amazon TV: TV token -> v1/web/create -> QR; a phone scans it (v1/web/authorize); the tv_auth push signs the TV in. */
    @Test
    @Config(application = AmazonTv.class)
    public void qrPairingSignsTheTvIn() {
        ApiServer server = AppDriver.server();
        server.state().createAccount("tv-pair@example.com", PASSWORD);
        server.state().startTrial("tv-pair@example.com", 7);
        AppDriver d = new AppDriver().tv();
        LoginActivity tv = (LoginActivity) d.open(new Intent(d.app, LoginActivity.class)).current;
        // The code answered by v1/web/create. It is what the QR holds, and what the phone scans
        // below.
        String uuid = tv.getFirstStepFragment().uuid;
        assertFalse("v1/web/create answered", uuid == null || uuid.isEmpty());
        assertEquals(View.VISIBLE, tv.findViewById(ViewIds.qrCardView).getVisibility());

        // the phone: signed in, its scanner reads the TV's code
        String phoneToken = signInPhone(d);
        ScanQRActivity scan = (ScanQRActivity) d.open(new Intent(d.app, ScanQRActivity.class)).current;
        DecoratedBarcodeView barcode = scan.findViewById(ViewIds.barcodeView);
        // The reflected field name must match the scanner library's. Calling its callback with the
        // uuid stands for the camera reading the code.
        BarcodeCallback decoder = ReflectionHelpers.getField(barcode.getBarcodeView(), "callback");
        decoder.barcodeResult(new BarcodeResult(new Result(uuid, null, null, BarcodeFormat.QR_CODE), null));
        d.settle(2000);
        assertEquals(d.app.getString(R.string.scan_qr_auth_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The TV's ADM registration must appear among the account's devices with a "tv:" prefix.
        String registrationId = new ADM(d.app).getRegistrationId();
        d.pushes();
        assertTrue(tv.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tv).getResultCode());
        assertTrue(server.state().devices("tv-pair@example.com").toString(),
                server.state().devices("tv-pair@example.com").contains("tv:" + registrationId));
        // The TV ends up with a token of its own, not the one the phone's sign-in stored.
        assertFalse(prefs().getAccessToken().isEmpty() || prefs().getAccessToken().equals(phoneToken));
    }

    /** On a TV: a location card connects over WireGuard and the home shows it with the VPN IP; the same card disconnects. */
    @Test
    public void locationCardConnectsAndDisconnects() {
        AppDriver d = signedInTv("tv-connect@example.com", false);
        d.followServices = true;
        ShadowVpnService.setPrepareResult(null); // the VPN permission was given
        // 3 is what the WireGuard row stores (see TvSettingsTest).
        prefs().getPrefs().setInt("currentProtocolType", 3);
        VpnManager manager = ((AppComponent) MyApplication.getInstance().getComponent()).vpnManager.get();
        d.tap("Frankfurt");
        // The state can reach 2 before the IP text is updated, so both are awaited.
        d.until(() -> manager.getState() == 2 && "de-fra.vpn.example".equals(text(d, ViewIds.ipTextView)), 10000);
        assertTrue(d.screen(), d.current instanceof MainActivity);
        assertEquals(d.screen(), "de-fra.vpn.example", text(d, ViewIds.ipTextView)); // a TV shows the server's name
        assertEquals(View.VISIBLE, d.current.findViewById(ViewIds.connectedLayout).getVisibility());
        assertTrue(AppDriver.server().requests().stream().anyMatch(r -> r.endsWith("v1/wireguard/connect")));
        assertTrue(ShadowVpnServiceBuilder.added.contains("dns 10.66.0.3")); // the TV's DNS from v2/vpn/config

        d.tap("Frankfurt");
        // "--" is the IP text once disconnected.
        d.until(() -> manager.getState() == 0 && text(d, ViewIds.ipTextView).equals("--"), 10000);
        assertTrue(d.history.stream().anyMatch(a -> a instanceof StopVpnActivity));
        assertEquals(d.screen(), 0, manager.getState());
        assertEquals(View.VISIBLE, d.current.findViewById(ViewIds.notConnectedLayout).getVisibility());
    }

    // Throws if the view is not a TextView.
    static String text(AppDriver d, int id) {
        return ((TextView) d.current.findViewById(id)).getText().toString();
    }

    /** The phone's own sign-in screen; returns the phone's access token. */
    static String signInPhone(AppDriver d) {
        d.open(new Intent(d.app, com.melnetec.vpn.activity.LoginActivity.class));
        // Signs in with the account the pairing test created.
        d.type(R.id.loginEditText, "tv-pair@example.com").type(R.id.passEditText, PASSWORD).click(R.id.signInButton);
        d.settle(2000);
        // The token stored right now is the phone's. The TV's later sign-in replaces it in the
        // same settings, so it is read here.
        return prefs().getAccessToken();
    }
    /** On a TV: search finds a location by name and answers its key. */
    @Test
    public void searchFindsALocationByName() {
        AppDriver d = signedInTv("tv-search@example.com", false);
        SearchActivity searching = (SearchActivity) d.tap(d.app.getString(R.string.tv_search_title)).until(SearchActivity.class, 3000).current;
        SearchFragment search = (SearchFragment) searching.getSupportFragmentManager().findFragmentById(ViewIds.searchTVFragment);
        // A lowercase part of the name is enough, and exactly one row must match.
        d.type(R.id.lb_search_text_editor, "frank").settle(500);
        assertEquals(1, search.getMRowsAdapter().size());
        d.tap("Frankfurt");
        // The chosen location goes back to the caller as the result's EXTRA_LOCATION_KEY.
        assertEquals("de-frankfurt", shadowOf(searching).getResultIntent().getStringExtra("EXTRA_LOCATION_KEY"));
    }
}
