/*
 * Ends the login activity with RESULT_OK (-1) and a finish transition whenever the observed login
 * response changes. The response value itself is not inspected.
 */
package app.tv.listeners;

import com.melnetec.vpn.model.response.LoginResponseItem;
import com.melnetec.vpn.tv.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginSuccessObserver implements androidx.lifecycle.Observer {
    public final LoginActivity activity;

    public LoginSuccessObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        LoginActivity loginActivity = this.activity;
        LoginResponseItem loginResponseItem = (LoginResponseItem) value;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        loginActivity.setResult(-1);
        loginActivity.finishAfterTransition();
    }
}
