package app.tv.listeners;

import com.melnetec.vpn.model.response.LoginResponseItem;
import com.melnetec.vpn.tv.activity.LoginActivity;

import app.data.AppPrefs;
import app.data.AccountRepository;

import m.r.c.j_2;

public final class LoginResponseHandler implements j.a.q.b {
    public final LoginActivity activity;

    public LoginResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object value) {
        LoginActivity loginActivity = this.activity;
        LoginResponseItem loginResponseItem = (LoginResponseItem) value;
        int defaultResult = LoginActivity.DEFAULT_RESULT;
        j_2.e(loginActivity, "this$0");
        AppPrefs appPrefs = loginActivity.preferences;
        if (appPrefs != null) {
            appPrefs.setAccessToken(loginResponseItem.getData().getAccessToken());
            AppPrefs appPrefs2 = loginActivity.preferences;
            if (appPrefs2 != null) {
                appPrefs2.setRefreshToken(loginResponseItem.getData().getRefreshToken());
                AccountRepository accountRepository = loginActivity.appSettings;
                if (accountRepository != null) {
                    accountRepository.fetchAccount(new LoginAccountHandler(loginActivity));
                } else {
                    j_2.k("mAccountHelper");
                    throw null;
                }
            } else {
                j_2.k("mPrefs");
                throw null;
            }
        } else {
            j_2.k("mPrefs");
            throw null;
        }
    }
}
