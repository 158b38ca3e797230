package app.tv.listeners;

import com.melnetec.vpn.tv.activity.LoginActivity;

import m.r.c.j_2;

public final class LoginAccountStateObserver implements g.r.r_2 {
    public final LoginActivity activity;

    public LoginAccountStateObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        LoginActivity loginActivity = this.activity;
        Integer num = (Integer) value;
        int defaultResult = LoginActivity.DEFAULT_RESULT;
        j_2.e(loginActivity, "this$0");
        if (num == null || num.intValue() != 0) {
            loginActivity.hideWaitingFragment();
        } else {
            loginActivity.showWaitingFragment();
        }
    }
}
