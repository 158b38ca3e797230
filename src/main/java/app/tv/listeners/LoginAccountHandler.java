/*
 * Kotlin callback that LoginResponseHandler passes to fetchAccount after it has stored the tokens.
 * It ignores the account it receives, ends the login activity with result -1 (Activity.RESULT_OK),
 * and returns Unit.
 */
package app.tv.listeners;

import com.melnetec.vpn.model.response.AccountResponseItem;
import com.melnetec.vpn.tv.activity.LoginActivity;

public final class LoginAccountHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final LoginActivity activity;

    public LoginAccountHandler(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }

    @Override
    public Object invoke(Object obj) {
        AccountResponseItem accountResponseItem = (AccountResponseItem) obj;
        LoginActivity loginActivity = this.activity;
        // The result is set before finishing so that the activity that launched login receives
        // RESULT_OK.
        loginActivity.setResult(-1);
        loginActivity.finishAfterTransition();
        return kotlin.Unit.INSTANCE;
    }
}
