/*
 * Shows a long toast on the login activity for each observed value: the string itself when one is
 * given, or the stored invalid-login description when the value is null.
 */
package app.tv.listeners;

import android.widget.Toast;

import com.melnetec.v2.R;
import com.melnetec.vpn.tv.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginToastObserver implements androidx.lifecycle.Observer {
    public final LoginActivity activity;

    public LoginToastObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        LoginActivity loginActivity = this.activity;
        String str = (String) value;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        (str == null ? Toast.makeText(loginActivity, R.string.login_invalid_description, 1) : Toast.makeText(loginActivity, str, 1)).show();
    }
}
