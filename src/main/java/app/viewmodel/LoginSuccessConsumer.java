package app.viewmodel;

import com.melnetec.vpn.model.response.LoginResponseItem;

import app.data.AccountRepository;
import app.data.AppPrefs;
import m.r.c.Intrinsics;

// Successful login handling
public final class LoginSuccessConsumer implements j.a.q.b {
    public final /* synthetic */ LoginViewModel owner;

    @Override
    public final void a(Object obj) {
        LoginViewModel loginViewModel = owner;
        LoginResponseItem loginResponseItem = (LoginResponseItem) obj;
        Intrinsics.e(loginViewModel, "this$0");
        AppPrefs appPrefs = loginViewModel.prefs;
        if (appPrefs == null) {
            Intrinsics.k("mPrefs");
            throw null;
        }
        appPrefs.setAccessToken(loginResponseItem.getData().getAccessToken());
        AppPrefs refreshPrefs = loginViewModel.prefs;
        if (refreshPrefs == null) {
            Intrinsics.k("mPrefs");
            throw null;
        }
        refreshPrefs.setRefreshToken(loginResponseItem.getData().getRefreshToken());
        AccountRepository accountRepository = loginViewModel.accountHelper;
        if (accountRepository != null) {
            accountRepository.fetchAccount(new AccountCheckLambda(loginViewModel, loginResponseItem));
        } else {
            Intrinsics.k("mAccountHelper");
            throw null;
        }
    }

    public /* synthetic */ LoginSuccessConsumer(LoginViewModel loginViewModel) {
        this.owner = loginViewModel;
    }
}
