/*
 * Handles a failed login request: it prints the error, shows a long generic network-error toast,
 * and hides the waiting indicator so the login screen can be used again.
 */
package app.tv.listeners;

import android.widget.Toast;

import com.melnetec.v2.R;
import com.melnetec.vpn.tv.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginErrorHandler implements io.reactivex.functions.Consumer {
    public final LoginActivity activity;

    public LoginErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        LoginActivity loginActivity = this.activity;
        Throwable th = (Throwable) value;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        th.printStackTrace();
        Toast.makeText(loginActivity, R.string.network_error_something_went_wrong, 1).show();
        loginActivity.hideWaitingFragment();
    }
}
