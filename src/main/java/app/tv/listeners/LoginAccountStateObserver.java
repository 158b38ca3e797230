/*
 * Switches the login activity's waiting indicator from an observed integer state: 0 shows it, and
 * null or any other value hides it.
 */
package app.tv.listeners;

import com.melnetec.vpn.tv.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginAccountStateObserver implements androidx.lifecycle.Observer {
    public final LoginActivity activity;

    public LoginAccountStateObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        LoginActivity loginActivity = this.activity;
        Integer num = (Integer) value;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        // Null is checked first, so a cleared state hides the indicator instead of failing on
        // unboxing.
        if (num == null || num.intValue() != 0) {
            loginActivity.hideWaitingFragment();
        } else {
            loginActivity.showWaitingFragment();
        }
    }
}
