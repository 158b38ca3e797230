/*
 * Handles a successful login response. It stores the access token and then the refresh token in
 * the activity's preferences, and only after that asks the account repository to fetch the
 * account, with LoginAccountHandler finishing the activity. If the preferences or the repository
 * field is still null, it throws UninitializedPropertyAccessException. A throw there after the
 * access token was saved leaves that token stored without the later steps.
 */
package app.tv.listeners;

import com.melnetec.vpn.model.response.LoginResponseItem;
import com.melnetec.vpn.tv.activity.LoginActivity;

import app.data.AppPrefs;
import app.data.AccountRepository;

import kotlin.jvm.internal.Intrinsics;

public final class LoginResponseHandler implements io.reactivex.functions.Consumer {
    public final LoginActivity activity;

    public LoginResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        LoginActivity loginActivity = this.activity;
        LoginResponseItem loginResponseItem = (LoginResponseItem) value;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        AppPrefs appPrefs = loginActivity.preferences;
        // The preferences field is read again before the refresh token is saved, so both writes go
        // through the activity's current field value.
        if (appPrefs != null) {
            appPrefs.setAccessToken(loginResponseItem.getData().getAccessToken());
            AppPrefs appPrefs2 = loginActivity.preferences;
            if (appPrefs2 != null) {
                appPrefs2.setRefreshToken(loginResponseItem.getData().getRefreshToken());
                AccountRepository accountRepository = loginActivity.appSettings;
                if (accountRepository != null) {
                    // The fetch comes after both tokens are saved, so the account request can use
                    // the new credentials.
                    accountRepository.fetchAccount(new LoginAccountHandler(loginActivity));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAccountHelper");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
            throw null;
        }
    }
}
