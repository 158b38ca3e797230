/*
 * Observer on the login screen that navigates to plan selection when it receives true, while false
 * leaves the screen as it is.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.melnetec.vpn.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginNavigateObserver implements Observer {
    public final LoginActivity activity;

    public LoginNavigateObserver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoginActivity activity = this.activity;
        Boolean b = (Boolean) obj;
        LoginActivity.Companion companion = LoginActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null value throws here rather than later, when it is unboxed for the test.
        Intrinsics.checkNotNullExpressionValue(b, "it");
        if (b) {
            activity.navigateToSelectPlan();
        }
    }
}
