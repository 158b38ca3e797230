/*
 * Runs once an account request finishes after login: it refreshes the location list, then either
 * re-enables the login button or ends loading and publishes the stored login response. It reads
 * and writes only state owned by the captured LoginViewModel.
 */
package app.viewmodel;

import com.melnetec.vpn.model.response.LoginResponseItem;

import app.data.AccountRepository;
import app.data.LocationRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AccountCheckLambda extends Lambda implements Function1 {

    public final LoginViewModel loginViewModel;
    public final LoginResponseItem loginResponse;

    public AccountCheckLambda(LoginViewModel loginViewModel, LoginResponseItem loginResponse) {
        super(1);
        this.loginViewModel = loginViewModel;
        this.loginResponse = loginResponse;
    }

    @Override
    public final Object invoke(Object accountResp) {
        LoginViewModel loginViewModel = this.loginViewModel;


        LocationRepository vpnLocationHelper = loginViewModel.vpnLocationHelper;
        // Called on both outcomes, so the location list is refreshed whether or not the login
        // completes here.
        vpnLocationHelper.refreshLocations(false);
        AccountRepository accountHelper = loginViewModel.accountHelper;

        // A pending account keeps the user on the login screen with login enabled again, and
        // loginResult is not set; otherwise loading ends first and then the captured response is
        // posted.
        if (accountHelper.isPending()) {
            loginViewModel.loginEnabled.setValue(Boolean.TRUE);
        } else {
            loginViewModel.loadingState.setValue(8);
            loginViewModel.loginResult.setValue(this.loginResponse);
        }
        return Unit.INSTANCE;
    }

}
