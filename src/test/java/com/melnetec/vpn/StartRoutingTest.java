package com.melnetec.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import app.data.AppPrefs;
import app.di.AppComponent;
import app.ids.ViewIds;
import app.viewmodel.LoginViewModel;

import com.melnetec.apistub.ApiServer;
import com.melnetec.vpn.activity.BestLocationFinderActivity;
import com.melnetec.vpn.activity.FreeTrialActivity;
import com.melnetec.vpn.activity.LoginActivity;
import com.melnetec.vpn.activity.Register1Activity;
import com.melnetec.vpn.activity.SelectPlanActivity;
import com.melnetec.vpn.activity.SettingsActivity;
import com.melnetec.vpn.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Routing from the app's start, the carousel's buttons, token refresh and forced logout. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    /**
     * Reads the app's own preferences through the application component's settings provider, so
     * the tests see exactly what the app stored.
     */
    static AppPrefs prefs() {
        return ((AppComponent) MyApplication.getInstance().getComponent()).settings.get();
    }

    /**
     * A missing token is returned as "", so callers can poll with isEmpty() and assert a logout
     * with assertEquals("", ...).
     */
    static String token() {
        String token = prefs().getAccessToken();
        return token == null ? "" : token;
    }

    /** An active account signed in with access tokens that expire after the given seconds (later ones get an hour). */
    static void signInWithTokenTtl(String email, long seconds) {
        // The lifetime only applies to tokens issued during this sign-in; the finally restores
        // 3600 seconds even if signIn fails, so later sign-ins in the same run are not cut short.
        AppDriver.server().state().setAccessTokenTtl(seconds);
        try {
            signIn(email, true);
        } finally {
            AppDriver.server().state().setAccessTokenTtl(3600);
        }
    }

    /** Signs in through the app's own login view model (tokens stored by LoginSuccessConsumer). */
    static void signIn(String email, boolean active) {
        // Every account gets the same password, which the login call below must repeat.
        ApiServer server = AppDriver.server();
        server.state().createAccount(email, "Secret-123");
        if (active) {
            // Only an active account gets a recorded purchase; without one the server treats the
            // account as pending.
            server.state().recordPurchase(email, "12_months_v3", "play-" + email);
        }
        // The login completes asynchronously, so the token is not yet stored when this returns.
        new LoginViewModel().login(email, "Secret-123");
        // Polls up to 200 rounds. Each round advances the main looper by 20 ms and parks the test
        // thread 20 ms of real time, so background work can post back. That gives at most about 4
        // s of each before the assertion below fails.
        for (int i = 0; i < 200 && token().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
        }
        assertTrue(!token().isEmpty());
    }

    @Test
    public void noTokensOpenTheCarouselWhoseButtonsOpenRegisterAndLogin() {
        AppDriver driver = new AppDriver().launch().until(FreeTrialActivity.class, 10000);
        assertTrue(driver.screen(), driver.current instanceof FreeTrialActivity);
        assertTrue(driver.click(ViewIds.registerButton).current instanceof Register1Activity);
        // The register screen is finished and the looper settled so the carousel is current again
        // before its login button is clicked.
        driver.current.finish();
        driver.settle(300);
        assertTrue(driver.click(ViewIds.logInLayout).current instanceof LoginActivity);
    }

    @Test
    public void primaryDownTheMirrorWinsAndIsSaved() {
        // Makes the primary API host unavailable; the finally marks it up again so later tests
        // reach it.
        AppDriver.server().markDown("client.service.example");
        try {
            AppDriver driver = new AppDriver().launch().until(FreeTrialActivity.class, 10000);
            assertTrue(driver.current instanceof FreeTrialActivity);
            // the mirror answered; the code saves it under its backup address
            assertTrue(AppDriver.server().requests().contains("GET mirror.service.example v1/health"));
            assertTrue(prefs().getPrefs().getString("endpoint", "").contains("api.backup.example"));
        } finally {
            AppDriver.server().markUp("client.service.example");
        }
    }

    @Test
    public void pendingAccountGoesToPlansActiveToTheLaunchIntent() {
        signIn("route-pending@example.com", false);
        assertTrue(new AppDriver().launch().until(SelectPlanActivity.class, 10000).current instanceof SelectPlanActivity);
        // Clears the pending account's tokens so the second sign-in starts from a signed-out app.
        prefs().clear();
        signIn("route-active@example.com", true);
        AppDriver driver = new AppDriver().launch().until(BestLocationFinderActivity.class, 10000);
        assertTrue(driver.screen(), driver.current instanceof BestLocationFinderActivity);
    }

    /** On the account screen the access token has expired and the server refuses the refresh: logged out, back to the start. */
    @Test
    public void refusedRefreshLogsOut() {
        // The access token lasts 60 s, so advancing the server clock by 120 s below expires it;
        // the refresh token is revoked first so the refresh is refused.
        signInWithTokenTtl("route-refused@example.com", 60);
        // the session is revoked on the server (as by a log out elsewhere), so its refresh token no longer counts
        ((AppComponent) MyApplication.getInstance().getComponent()).apiRepository.get().apiService
                .revokeToken(MyApplication.getBaseUrl() + "v1/revoke", "Bearer " + token()).blockingFirst();
        AppDriver.server().state().advanceClock(120);
        // The refresh count is taken before the screen opens, so the assertion below proves that
        // this screen made a refresh call.
        long refreshes = AccountJobsTest.calls("v1/refreshtoken");
        AppDriver driver = new AppDriver();
        AppDriver.bindServices(driver.app);
        driver.open(new Intent(driver.app, SettingsActivity.class).putExtra("EXTRA_TYPE", 4)).until(FreeTrialActivity.class, 10000);
        assertTrue(driver.screen(), driver.current instanceof FreeTrialActivity);
        // Index 1 of the history is the screen that followed the settings one, which must be the
        // splash the logout restarts from.
        assertTrue(driver.history.toString(), driver.history.get(1) instanceof SplashActivity);
        assertTrue(AccountJobsTest.calls("v1/refreshtoken") > refreshes);
        assertEquals("", token());
    }

    @Test
    public void expiredAccessTokenIsRefreshed() {
        // A 1 s lifetime and a 5 s clock advance leave the stored access token expired at launch,
        // which forces a refresh.
        signInWithTokenTtl("route-refresh@example.com", 1);
        String old = token();
        AppDriver.server().state().advanceClock(5);
        AppDriver driver = new AppDriver().launch().until(BestLocationFinderActivity.class, 10000);
        assertTrue(driver.screen(), driver.current instanceof BestLocationFinderActivity);
        assertTrue(AppDriver.server().requests().toString().contains("v1/refreshtoken"));
        assertTrue(!token().equals(old));
    }

}
