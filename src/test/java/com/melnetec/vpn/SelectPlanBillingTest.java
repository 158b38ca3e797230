/*
 * Tests the plan screen and billing flow end to end through AppDriver and the server state it
 * exposes: a pending account subscribing, a Play purchase already owned by another account, a
 * renewed purchase synced from the main screen, cancellation notices, and BillingManager's own
 * rules. Each test seeds accounts and purchases on the server and in Play first, then drives the
 * screens and reads the result back from the server, the notification manager or BillingManager.
 * waitFor pumps the main looper while asynchronous work finishes, so assertions that follow it see
 * the settled state.
 */
package com.melnetec.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.data.AccountRepository;
import app.data.AppPrefs;
import app.data.BillingManager;
import app.di.AppComponent;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.melnetec.apistub.ApiState;
import com.melnetec.v2.R;
import com.melnetec.vpn.activity.BestLocationFinderActivity;
import com.melnetec.vpn.activity.LoginActivity;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.activity.SelectPlanActivity;
import com.melnetec.vpn.shadows.PlayStoreStandIn;
import com.melnetec.vpn.shadows.ShadowTunDescriptor;
import com.melnetec.vpn.shadows.ShadowVpnServiceBuilder;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Plans and subscribing, syncing an existing Play purchase, the cancellation notice, BillingManager's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowVpnServiceBuilder.class, ShadowTunDescriptor.class})
public class SelectPlanBillingTest {
    private static final String PASSWORD = "Secret-123";

    // Shared server state used to seed accounts and purchases and to read back each account's
    // status and plan.
    private static ApiState server() {
        return AppDriver.server().state();
    }

    private static AppComponent component() {
        return (AppComponent) MyApplication.getInstance().getComponent();
    }

    // Opens the login form, types the email and the shared PASSWORD, and taps sign-in; returns the
    // same driver so calls can be chained.
    private static AppDriver signIn(AppDriver d, String email) {
        return d.click(R.id.logInLayout).type(R.id.loginEditText, email).type(R.id.passEditText, PASSWORD).click(R.id.signInButton);
    }

    // Polls up to 5000 ms, idling the main looper and sleeping 20 ms per round, and returns
    // silently on timeout or interrupt; callers must still assert the condition afterwards.
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** A pending account gets the plans with Play's prices; subscribing opens Play and pays nothing; the user's payment activates the account. */
    @Test
    public void pendingAccountSubscribesAndTheirPaymentActivatesIt() {
        server().createAccount("plan@vpn.example", PASSWORD);
        AppDriver d = signIn(new AppDriver().launch(), "plan@vpn.example").until(SelectPlanActivity.class, 5000);
        SelectPlanActivity plan = (SelectPlanActivity) d.current;
        assertEquals("$9.99", ((TextView) plan.findViewById(R.id.monthlyTextView)).getText().toString());
        assertEquals("$59.99", ((TextView) plan.findViewById(R.id.yearlyTextView)).getText().toString());
        assertTrue(((CompoundButton) plan.findViewById(R.id.yearlyRadioButton)).isChecked());

        // The yearly radio is checked by default, so the SKU sent to Play is the yearly one; the
        // account stays Pending because nothing is paid until Play completes.
        d.click(R.id.subscribeButton);
        assertTrue(d.current instanceof ProxyBillingActivity);
        assertEquals("12_months_v3", d.play.lastBuySku);
        assertEquals("Pending", server().accountData("plan@vpn.example").get("status"));

        // Completing the purchase in Play is what triggers the server sync that turns the account
        // Active and opens the location finder.
        d.play.completePurchase("12_months_v3");
        d.until(BestLocationFinderActivity.class, 5000);
        assertTrue(d.current instanceof BestLocationFinderActivity);
        assertEquals("Active", server().accountData("plan@vpn.example").get("status"));
        assertEquals("12 Months", server().accountData("plan@vpn.example").get("plan"));
    }
    /** The Play subscription belongs to another account: SubscriptionIdDuplicated, and the "already exists" dialog signs out to Login. */
    @Test
    public void playSubscriptionOfAnotherAccountOffersToLogInWithIt() {
        server().createAccount("owner@vpn.example", PASSWORD);
        server().createAccount("other@vpn.example", PASSWORD);
        AppDriver d = new AppDriver().launch();
        // The purchase is made on the device before anyone signs in, and its token is recorded on
        // the server under the owner, so the other account finds its device's subscription already
        // taken.
        server().recordPurchase("owner@vpn.example", "12_months_v3", d.play.completePurchase("12_months_v3").optString("purchaseToken"));
        SelectPlanActivity plan = (SelectPlanActivity) signIn(d, "other@vpn.example").until(SelectPlanActivity.class, 5000).current;
        // The error dialog appears asynchronously after the plan screen opens, so the test polls
        // for mDialog first.
        waitFor(() -> plan.mDialog != null);
        assertEquals(plan.getString(R.string.subscribe_error_already_exists),
                ((TextView) plan.mDialog.findViewById(android.R.id.message)).getText().toString());
        d.tap(d.app.getString(R.string.dialog_ok)).settle(500);
        assertTrue(d.screen(), d.history.stream().anyMatch(a -> a instanceof LoginActivity));
        // Tapping OK signs out: the stored token is empty and the other account is left Pending.
        assertEquals("", StartRoutingTest.token());
        assertEquals("Pending", server().accountData("other@vpn.example").get("status"));
    }

    /** The main screen acknowledges a renewed Play purchase and sends it to the server, which reactivates the account. */
    @Test
    public void mainScreenAcknowledgesAndSyncsARenewedPlayPurchase() {
        server().createAccount("renew@vpn.example", PASSWORD);
        server().recordPurchase("renew@vpn.example", "12_months_v3", "token-renew-old");
        server().setExpiresAt("renew@vpn.example", 1);
        // onboarding was done before: location skipped, VPN allowed, consent asked
        AppPrefs prefs = component().settings.get();
        prefs.getStorage().putString("userLastLocationLatitude", "");
        prefs.getStorage().putString("userLastLocationLongitude", "");
        prefs.getStorage().putBoolean("isHelpImproveShowed", true);
        ShadowVpnService.setPrepareResult(null);
        AppDriver d = new AppDriver().launch();
        JSONObject renewed = d.play.completePurchase("12_months_v3");

        signIn(d, "renew@vpn.example").until(MainActivity.class, 5000);
        // Acknowledgement and server sync both run asynchronously after Main opens, so the test
        // waits for both before asserting.
        waitFor(() -> renewed.optBoolean("acknowledged") && "Active".equals(server().accountData("renew@vpn.example").get("status")));
        assertTrue(renewed.optBoolean("acknowledged"));
        assertEquals("Active", server().accountData("renew@vpn.example").get("status"));
    }

    /** A cancelled subscription is announced once per cancellation on the "promo" channel. */
    @Test
    public void cancelledSubscriptionIsAnnouncedOncePerCancellation() {
        String email = "cancel@vpn.example";
        server().createAccount(email, PASSWORD);
        server().recordPurchase(email, "1_month", "token-cancel-1");
        server().cancelSubscription(email);
        NotificationManager notifications = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        AccountRepository account = component().accountRepository.get();
        // Fetches the account and blocks until its callback fires, so each run completes one full
        // server round trip.
        Runnable fetch = () -> {
            List<Object> done = new ArrayList<>();
            account.fetchAccount(it -> {
                done.add(it);
                return Unit.INSTANCE;
            });
            waitFor(() -> !done.isEmpty());
        };
        // Signing in fetches the account once, which announces the cancellation recorded above.
        signIn(new AppDriver().launch(), email).settle(1000);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("promo", shown.get(0).getChannelId());

        notifications.cancelAll();
        // A second fetch of the same cancellation must not notify again.
        fetch.run();
        assertEquals(0, shadowOf(notifications).size());

        // A new purchase followed by a new cancellation counts as a fresh cancellation, so exactly
        // one notice follows.
        server().recordPurchase(email, "1_month", "token-cancel-2");
        fetch.run();
        server().cancelSubscription(email);
        fetch.run();
        assertEquals(1, shadowOf(notifications).size());
    }

    /** BillingManager: yearly by default; a purchase still pending on Play is no active purchase. */
    @Test
    public void billingManagerRules() throws Exception {
        // Called only so the server is up before the manager is built.
        AppDriver.server();
        PlayStoreStandIn play = PlayStoreStandIn.install(MyApplication.getInstance());
        List<List<? extends SkuDetails>> loaded = new ArrayList<>();
        // The first callback collects each loaded SKU list; the test waits for the first load
        // before asking for the selected SKU.
        BillingManager billing = new BillingManager(list -> {
            loaded.add(list);
            return Unit.INSTANCE;
        }, (result, purchases) -> Unit.INSTANCE, () -> Unit.INSTANCE);
        waitFor(() -> !loaded.isEmpty());
        assertEquals("12_months_v3", billing.findSelectedSkuDetails().getSku());
        billing.setSelectedSku("1_month");
        assertEquals("1_month", billing.findSelectedSkuDetails().getSku());

        JSONObject bought = play.completePurchase("1_month");
        // The returned JSON is changed in place and billing is expected to see it: purchaseState 4
        // yields no active purchase, and 0 makes the same token active again.
        bought.put("purchaseState", 4);
        assertNull(billing.getActivePurchase());
        bought.put("purchaseState", 0);
        assertEquals(bought.getString("purchaseToken"), billing.getActivePurchase().getPurchaseToken());
    }
}
