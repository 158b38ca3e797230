/*
 * Holds the latest account response and derives display facts from it: status text, expiry
 * seconds, plan label, and trial, pending, cancelled and grace-period flags. fetchAccount starts
 * the load and hands the result to AccountSubscriptionHandler or DeviceRevokeErrorHandler. The
 * getters only read the account field, and each one treats a missing response or missing data as
 * absent rather than failing. planIndex chooses the plan label, and disposables collects
 * subscriptions so they can be disposed together.
 */
package app.data;

import android.content.Context;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.AccountDataItem;
import com.melnetec.vpn.model.response.AccountResponseItem;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import app.network.ApiRepository;
import app.network.OfflineCacheSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AccountRepository {
    /**
     * Null until an account has been stored; every reader below null-checks both this response and
     * its data.
     */
    public AccountResponseItem account;

    /**
     * Read by getPlanLabelRes, where 1, 2 and 3 pick specific labels and any other value,
     * including the default 0, falls back to the one-month label.
     */
    public int planIndex;

    public int periodIndex;

    public final ApiRepository networkManager;

    public final AppPrefs prefs;

    public final NotificationHelper notificationHelper;

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds the status line from the loaded data, or returns "" when there is none. A trial shows
     * the days left; otherwise the expiry date is shown as an expiring message when the
     * subscription is cancelled, or as the next billing date.
     */
    public final String getStatusText(Context context) {
        AccountResponseItem accountResponse = this.account;
        AccountDataItem accountData = null;
        if (accountResponse != null) {
            accountData = accountResponse.getData();
        }

        if (accountData == null) {
            return "";
        }

        String str;
        if (this.isTrial()) {
            int trialDaysLeft = accountData.getTrialDaysLeft();
            // Only counts above 1 use the plural string formatted with the count; 1, 0 or a
            // negative value all get the singular text.
            str = trialDaysLeft > 1
                    ? context.getString(R.string.account_free_trial_renews_days, trialDaysLeft)
                    : context.getString(R.string.account_free_trial_renews_day);
        } else {
            if (isSubscriptionCanceled()) {
                // expiresAt is in seconds, so it is multiplied by 1000 to get the milliseconds the
                // formatter expects; Locale.US keeps month abbreviations in English whatever the
                // device language.
                str = context.getString(
                        R.string.account_expiring_message,
                        new SimpleDateFormat("MMM d, y", Locale.US).format(accountData.getExpiresAt() * 1000)
                );
            } else {
                str = context.getString(
                        R.string.account_next_billing,
                        new SimpleDateFormat("MMM d, y", Locale.US).format(accountData.getExpiresAt() * 1000)
                );
            }
        }

        return str;
    }

    /**
     * Runs the account request on the io scheduler, wraps it in OfflineCacheSource together with
     * the response class's simple name, and delivers success or error on the main thread, with the
     * same callback passed to both handlers. Adding the subscription to disposables lets it be
     * cancelled along with the others.
     */
    public final void fetchAccount(Function1<? super AccountResponseItem, Unit> callback) {
        this.disposables.add(
                Observable.create(new OfflineCacheSource<>(
                                this.networkManager.apiService.getAccount(MyApplication.Companion.getBaseUrl() + "v1/account")
                                        .subscribeOn(Schedulers.io()),
                                AccountResponseItem.class.getSimpleName()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AccountSubscriptionHandler(this, callback), new DeviceRevokeErrorHandler(this, callback))
        );
    }

    public AccountRepository(ApiRepository apiRepository, AppPrefs appPrefs, NotificationHelper notificationHelper) {
        this.networkManager = apiRepository;
        this.prefs = appPrefs;
        this.notificationHelper = notificationHelper;
    }

    /**
     * Returns expiry in epoch seconds. Without account data it falls back to the current time in
     * seconds, so callers get a number instead of null.
     */
    public final long getExpiresAt() {
        AccountResponseItem accountResponse = this.account;
        Long expiresAt = null;
        if (accountResponse != null) {
            AccountDataItem accountData = accountResponse.getData();
            if (accountData != null) {
                expiresAt = accountData.getExpiresAt();
            }
        }

        if (expiresAt == null) {
            return System.currentTimeMillis() / 1000;
        }
        return expiresAt.longValue();
    }

    public final int getPlanLabelRes() {
        int i = this.planIndex;
        if (i == 1) {
            return R.string.account_6_month;
        }
        if (i == 2) {
            return R.string.account_year;
        }
        if (i != 3) {
            return R.string.account_one_month;
        }
        return R.string.account_24_month;
    }

    /**
     * True only when the grace period is exactly 7 or 14 days; any other count, or missing data,
     * gives false.
     */
    public final boolean isInGracePeriod() {
        boolean z = true;
        AccountResponseItem accountResponse = this.account;
        boolean z2 = (accountResponse == null || accountResponse.getData() == null || accountResponse.getData().getGracePeriodDays() != 7) ? false : true;
        if (!z2) {
            AccountResponseItem accountResponse2 = this.account;
            if (accountResponse2 == null || accountResponse2.getData() == null || accountResponse2.getData().getGracePeriodDays() != 14) {
                z = false;
            }
            if (!z) {
                return false;
            }
        }
        return true;
    }

    public final boolean isTrial() {
        AccountDataItem data = this.account == null ? null : this.account.getData();
        if (data == null) {
            return false;
        }
        return data.isTrial();
    }

    /**
     * Missing data or a null status becomes "-", which counts as not pending; only "Pending" or an
     * empty status string returns true.
     */
    public final boolean isPending() {
        AccountDataItem data;
        CharSequence status;

        if (this.account == null) {
            data = null;
        } else {
            data = this.account.getData();
        }
        if (data == null || data.getStatus() == null) {
            status = "-";
        } else {
            status = data.getStatus();
        }
        return Objects.equals(status, "Pending") || status.length() == 0;
    }

    /**
     * Reports the payment-subscription-cancelled flag, or false when no data is loaded;
     * getStatusText uses it to choose the expiring message.
     */
    public final boolean isSubscriptionCanceled() {
        AccountDataItem data = this.account == null ? null : this.account.getData();
        if (data == null) {
            return false;
        }
        return data.getIsPaymentSubscriptionCancelled();
    }
}
