/*
 * Handles a login response for LoginViewModel by storing the access and refresh tokens from its
 * data in prefs. It then asks the account repository to fetch the account, passing an
 * AccountCheckLambda that holds the view model and this response. Because the tokens are saved
 * first, the fetch starts only after both are stored.
 */
package app.viewmodel;

import com.melnetec.vpn.model.response.LoginResponseItem;

import app.data.AccountRepository;
import app.data.AppPrefs;
import kotlin.jvm.internal.Intrinsics;

// Successful login handling
public final class LoginSuccessConsumer implements io.reactivex.functions.Consumer {
    public final /* synthetic */ LoginViewModel owner;

    @Override
    public final void accept(Object obj) {
        LoginViewModel loginViewModel = owner;
        LoginResponseItem loginResponseItem = (LoginResponseItem) obj;
        Intrinsics.checkNotNullParameter(loginViewModel, "this$0");
        AppPrefs appPrefs = loginViewModel.prefs;
        if (appPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
            throw null;
        }
        // A null getData result would throw here before any token is saved; each token is written
        // by its own setter call.
        appPrefs.setAccessToken(loginResponseItem.getData().getAccessToken());
        AppPrefs refreshPrefs = loginViewModel.prefs;
        if (refreshPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
            throw null;
        }
        refreshPrefs.setRefreshToken(loginResponseItem.getData().getRefreshToken());
        // An unset accountHelper throws UninitializedPropertyAccessException, but only after both
        // tokens have already been saved.
        AccountRepository accountRepository = loginViewModel.accountHelper;
        if (accountRepository != null) {
            accountRepository.fetchAccount(new AccountCheckLambda(loginViewModel, loginResponseItem));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAccountHelper");
            throw null;
        }
    }

    public /* synthetic */ LoginSuccessConsumer(LoginViewModel loginViewModel) {
        this.owner = loginViewModel;
    }
}
