/*
 * Robolectric tests that drive the app's account flows end to end: sign-in, refused sign-in,
 * checking an address at registration, password reset, the account screen with log-out, and the
 * consent screen. Each test seeds accounts or purchases through the server state, steps through
 * screens with chained type, click, tap and until calls on an AppDriver, then checks views, the
 * latest toast, the stored token and the server's request log. The request log is shared, so call
 * counts are compared as differences from a baseline taken inside the test.
 */
package com.melnetec.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.ids.ViewIds;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melnetec.v2.R;
import com.melnetec.vpn.activity.BestLocationFinderActivity;
import com.melnetec.vpn.activity.FreeTrialActivity;
import com.melnetec.vpn.activity.HelpImproveActivity;
import com.melnetec.vpn.activity.InvalidLoginActivity;
import com.melnetec.vpn.activity.LoginActivity;
import com.melnetec.vpn.activity.ResetPasswordActivity;
import com.melnetec.vpn.activity.SelectPlanActivity;
import com.melnetec.vpn.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** From the app's start against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Launches the app, waits for the free-trial screen with a limit of 10000, then taps the
     * log-in layout so the caller starts on the login form.
     */
    static AppDriver loginScreen() {
        return new AppDriver().launch().until(FreeTrialActivity.class, 10000).click(ViewIds.logInLayout);
    }

    /**
     * Counts logged requests whose path ends with the suffix. The log keeps growing, so callers
     * take a count before an action and compare after it: a baseline of 3 that is still 3 means
     * the action sent nothing.
     */
    static long calls(String path) {
        return AppDriver.server().requests().stream().filter(r -> r.endsWith(path)).count();
    }
    /** An active account signs in with its password from the app's start: tokens stored, on to the main flow. */
    @Test
    public void logIn() {
        AppDriver.server().state().createAccount("acct-login@example.com", "Secret-123");
        // Records a purchase alongside the account so that it is an active account, which the
        // sign-in path is expected to carry on to the main flow.
        AppDriver.server().state().recordPurchase("acct-login@example.com", "12_months_v3", "play-acct-login");
        AppDriver driver = loginScreen().type(ViewIds.loginEditText, "acct-login@example.com").type(ViewIds.passEditText, "Secret-123");
        assertEquals(Gravity.CENTER, ((TextView) driver.current.findViewById(ViewIds.signInButton)).getGravity()); // the button style
        driver.click(ViewIds.signInButton).until(BestLocationFinderActivity.class, 10000);
        assertTrue(driver.screen(), driver.current instanceof BestLocationFinderActivity);
        // A non-empty token is the evidence that sign-in stored its tokens.
        assertFalse(StartRoutingTest.token().isEmpty());
    }

    /** Errors: a malformed e-mail and an empty password are refused before any call; a wrong password opens InvalidLogin. */
    @Test
    public void logInRefused() {
        AppDriver.server().state().createAccount("acct-wrong@example.com", "Secret-123");
        AppDriver driver = loginScreen();
        // Baseline taken before both refused attempts; the check further on proves neither one
        // reached v1/authenticate.
        long calls = calls("v1/authenticate");
        // The address lacks a dot after the at sign, which is enough for the form to show its
        // invalid-email layout.
        driver.type(ViewIds.loginEditText, "acct-wrong@example").type(ViewIds.passEditText, "Secret-123").click(ViewIds.signInButton);
        assertEquals(View.VISIBLE, driver.current.findViewById(ViewIds.invalidEmailLayout).getVisibility());
        // A password made only of a space counts as empty, so it draws the empty-password toast.
        driver.type(ViewIds.loginEditText, "acct-wrong@example.com").type(ViewIds.passEditText, " ").click(ViewIds.signInButton);
        assertEquals(driver.app.getString(R.string.login_error_empty_password), ShadowToast.getTextOfLatestToast());
        assertEquals(calls, calls("v1/authenticate"));
        // Only the password is retyped; the valid address from the previous attempt stays in its
        // field.
        driver.type(ViewIds.passEditText, "Wrong-456").click(ViewIds.signInButton).until(InvalidLoginActivity.class, 5000);
        assertTrue(driver.screen(), driver.current instanceof InvalidLoginActivity);
        assertEquals("", StartRoutingTest.token());
    }

    /** v1/email refuses a taken address and sends a free one on to the plans. */
    @Test
    public void registerEmail() {
        AppDriver.server().state().createAccount("acct-taken@example.com", "Secret-123");
        // Registration starts from the register button right after launch, without waiting for the
        // free-trial screen.
        AppDriver driver = new AppDriver().launch().click(ViewIds.registerButton);
        driver.type(ViewIds.loginEditText, "acct-taken@example.com").click(ViewIds.nextButton);
        assertEquals(driver.app.getString(R.string.network_error_account_exists), ShadowToast.getTextOfLatestToast());
        driver.type(ViewIds.loginEditText, "acct-fresh@example.com").click(ViewIds.nextButton);
        assertTrue(driver.until(SelectPlanActivity.class, 5000).screen(), driver.current instanceof SelectPlanActivity);
        // The free address is handed on to the plan screen as the ARG_EMAIL extra.
        assertEquals("acct-fresh@example.com", driver.current.getIntent().getStringExtra("ARG_EMAIL"));
    }

    /** "forgot" opens the reset screen; the server records the reset; a toast, and the screen closes. */
    @Test
    public void resetPassword() {
        AppDriver.server().state().createAccount("acct-reset@example.com", "Secret-123");
        AppDriver driver = loginScreen();
        // The link is found by its visible text. The activity is held in a variable so its
        // finishing state can still be checked after the driver moves on.
        Activity reset = driver.tap(driver.app.getString(R.string.password_forgot)).current;
        assertTrue(reset instanceof ResetPasswordActivity);
        driver.type(ViewIds.loginEditText, "acct-reset@example.com").click(ViewIds.resetButton);
        assertTrue(AppDriver.server().state().resetRequests().contains("acct-reset@example.com"));
        assertEquals(driver.app.getString(R.string.reset_password_success_message), ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
    }

    /** The account screen shows the e-mail; log out shows the server's error, else deprovisions, revokes both tokens and opens Login. */
    @Test
    public void accountScreenAndLogOut() {
        StartRoutingTest.signIn("acct-account@example.com", true);
        AppDriver driver = new AppDriver();
        AppDriver.bindServices(driver.app);
        driver.open(new Intent(driver.app, SettingsActivity.class).putExtra("EXTRA_TYPE", 4));
        TextView email = driver.current.findViewById(ViewIds.emailTextView);
        // The e-mail appears asynchronously, so this polls up to 50 times with a settle of 100
        // each, about 5000 in all, before the assertion below reports what is on screen.
        for (int i = 0; i < 50 && !"acct-account@example.com".contentEquals(email.getText()); i++) {
            driver.settle(100);
        }
        assertEquals(driver.screen(), "acct-account@example.com", email.getText().toString());
        assertEquals(driver.app.getString(R.string.account_year), ((TextView) driver.current.findViewById(ViewIds.activePlanTextView)).getText().toString());
        // Making the host fail lets the first log-out show the server's error. The finally block
        // restores it, so the second log-out and later tests see it working.
        AppDriver.server().markDown("client.service.example");
        try {
            driver.click(ViewIds.logoutLayout).tap(driver.app.getString(R.string.dialog_sign_out)).settle(1500);
            assertEquals("The service is down.", ShadowToast.getTextOfLatestToast()); // the server's message
        } finally {
            AppDriver.server().markUp("client.service.example");
        }
        // Baseline for revocations: the successful log-out must add exactly two, one per token.
        long revokes = calls("v1/revoke");
        driver.click(ViewIds.logoutLayout).tap(driver.app.getString(R.string.dialog_sign_out)).settle(1500);
        // LoginActivity (ARG_IS_NEED_CLEAR_ALL) opens StopVpnActivity over itself
        assertTrue(driver.screen(), driver.history.stream().anyMatch(a -> a instanceof LoginActivity));
        assertEquals(revokes + 2, calls("v1/revoke"));
        // An empty token confirms the local credentials were cleared as well.
        assertEquals("", StartRoutingTest.token());
    }

    /** Accepting stores the consent, turns Crashlytics collection on and goes on to the next screen. */
    @Test
    public void helpImproveAccept() {
        AppDriver driver = new AppDriver();
        AppDriver.server();
        driver.open(new Intent(driver.app, HelpImproveActivity.class)).click(ViewIds.okButton);
        assertTrue(StartRoutingTest.prefs().getPrefs().getBoolean("isHelpImproveEnabled", false));
        assertTrue(StartRoutingTest.prefs().getPrefs().getBoolean("isHelpImproveShowed", false));
        // The flag is read from the Crashlytics instance's private field by reflection, because
        // the test checks the library's own state rather than the app's preferences.
        assertTrue((Boolean) ReflectionHelpers.getField(FirebaseCrashlytics.getInstance(), "collectionEnabled"));
        // Leaving the consent screen shows that accepting moved the flow on.
        assertFalse(driver.current instanceof HelpImproveActivity);
    }
}
