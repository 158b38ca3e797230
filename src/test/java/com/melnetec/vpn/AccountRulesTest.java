/*
 * Checks two rule sets through the app's own code: the subscription period index that
 * AccountRepository holds after a login, and LoginPassEditText's weak-password test with the way
 * Register2Activity shows it. account() seeds the local API server with an account, a purchase, an
 * expiry relative to now and an optional cancellation. periodIndex() then logs in through
 * LoginViewModel and waits until the repository holds that account. planLabel reads the label of
 * whichever account was fetched last, so it must follow the periodIndex call it belongs to.
 */
package com.melnetec.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.AccountRepository;
import app.di.AppComponent;
import app.viewmodel.LoginViewModel;

import com.melnetec.apistub.ApiState;
import com.melnetec.v2.R;
import com.melnetec.vpn.activity.Register2Activity;
import com.melnetec.vpn.view.LoginPassEditText;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The subscription rules (AccountSubscriptionHandler.periodIndex) and the password rules of registration. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    /**
     * Seconds in a day (24 × 60 × 60); expiries are set in epoch seconds.
     */
    static final long DAY = 86_400;

    /** Logs in through the app; LoginSuccessConsumer fetches the account, which sets periodIndex. */
    static int periodIndex(String email) {
        AccountRepository repository = ((AppComponent) MyApplication.getInstance().getComponent()).accountRepository.get();
        new LoginViewModel().login(email, "Secret-123");
        // The loop waits for this e-mail, not just any account, because the repository may still
        // hold the previous call's account. 250 rounds of about 40 ms give roughly ten seconds.
        for (int i = 0; i < 250 && (repository.account == null || !email.equals(repository.account.getData().getEmail())); i++) {
            // idleFor moves the main looper's clock; parkNanos gives background threads real time
            // to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            LockSupport.parkNanos(20_000_000L);
        }
        assertEquals(email, repository.account.getData().getEmail());
        return repository.periodIndex;
    }

    /** The plan label the account screens show for the account fetched last. */
    static int planLabel() {
        return ((AppComponent) MyApplication.getInstance().getComponent()).accountRepository.get().getPlanLabelRes();
    }

    static ApiState account(String email, String plan, long expiresInDays, boolean cancelled) {
        ApiState state = AppDriver.server().state();
        state.createAccount(email, "Secret-123");
        // The purchase token is built from the e-mail, so each account gets its own.
        state.recordPurchase(email, plan, "play-" + email);
        // Negative days put the expiry in the past: -30 gives now minus 2,592,000 s.
        state.setExpiresAt(email, System.currentTimeMillis() / 1000 + expiresInDays * DAY);
        if (cancelled) {
            state.cancelSubscription(email);
        }
        // The state is returned so that a test can chain startTrial onto it.
        return state;
    }

    @Test
    public void periodIndexRules() {
        account("rules-grace@example.com", "1_month", -1, false);
        // An expiry one day past gives 2; thirty days past gives 3.
        assertEquals(2, periodIndex("rules-grace@example.com"));
        account("rules-expired@example.com", "1_month", -30, false);
        assertEquals(3, periodIndex("rules-expired@example.com"));
        assertEquals(R.string.account_one_month, planLabel()); // the plan bought, whatever its state
        account("rules-trial@example.com", "1_month", 3, false).startTrial("rules-trial@example.com", 7);
        assertEquals(0, periodIndex("rules-trial@example.com"));
        account("rules-trial-cancelled@example.com", "1_month", 3, true).startTrial("rules-trial-cancelled@example.com", 7);
        assertEquals(1, periodIndex("rules-trial-cancelled@example.com"));
        // With five days left, a renewing plan gives 0 and a cancelled one 1. Below, a cancelled
        // monthly plan with twenty days left gives 0, while a cancelled yearly plan at twenty days
        // gives 1.
        account("rules-renewing@example.com", "1_month", 5, false);
        assertEquals(0, periodIndex("rules-renewing@example.com"));
        account("rules-expiring@example.com", "1_month", 5, true);
        assertEquals(1, periodIndex("rules-expiring@example.com"));
        account("rules-yearly-cancelled@example.com", "12_months_v3", 20, true);
        assertEquals(1, periodIndex("rules-yearly-cancelled@example.com"));
        assertEquals(R.string.account_year, planLabel());
        account("rules-monthly-cancelled@example.com", "1_month", 20, true);
        assertEquals(0, periodIndex("rules-monthly-cancelled@example.com"));
    }

    @Test
    public void weakPasswords() {
        // LoginPassEditText is built with a set-up Robolectric activity as its context.
        LoginPassEditText field = new LoginPassEditText(Robolectric.buildActivity(android.app.Activity.class).setup().get(), null);
        // Good-pass1 has ten characters, letters of both cases, a digit and a hyphen; each weak
        // example lacks something it has (Sh0rt-1, for one, has only seven characters).
        assertTrue(field.isWeakPassword("Sh0rt-1"));
        assertTrue(field.isWeakPassword("NoDigits-here"));
        assertTrue(field.isWeakPassword("NoSymbol123"));
        assertTrue(field.isWeakPassword("spaces 123 only"));
        assertFalse(field.isWeakPassword("Good-pass1"));

        // Register2 shows the rule for a refused password, how to strengthen an accepted weak one
        AppDriver.server();
        AppDriver driver = new AppDriver();
        driver.open(new Intent(driver.app, Register2Activity.class).putExtra("ARG_EMAIL", "rules-new@example.com"));
        assertEquals(driver.app.getString(R.string.password_hint), shown(driver.type(R.id.passEditText, "Sh0rt-1"), R.id.invalidPassLayout));
        assertEquals(driver.app.getString(R.string.validation_weak_hint), shown(driver.type(R.id.passEditText, "Good-pass1"), R.id.weakLayout));
        // and masks it, as Login does
        TextView typed = driver.current.findViewById(R.id.passEditText).findViewById(R.id.editText);
        // Ten bullets, one for each character of Good-pass1.
        assertEquals("••••••••••", typed.getTransformationMethod().getTransformation(typed.getText(), typed).toString());
    }

    static String shown(AppDriver driver, int layout) {
        ViewGroup group = driver.current.findViewById(layout);
        assertEquals(View.VISIBLE, group.getVisibility());
        // The layout's first child must be the TextView that holds the message.
        return ((TextView) group.getChildAt(0)).getText().toString();
    }
}
