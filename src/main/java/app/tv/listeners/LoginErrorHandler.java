package app.tv.listeners;

import android.widget.Toast;

import com.melnetec.v2.R;
import com.melnetec.vpn.tv.activity.LoginActivity;

import m.r.c.j_2;

public final class LoginErrorHandler implements j.a.q.b {
    public final LoginActivity activity;

    public LoginErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object value) {
        LoginActivity loginActivity = this.activity;
        Throwable th = (Throwable) value;
        int defaultResult = LoginActivity.DEFAULT_RESULT;
        j_2.e(loginActivity, "this$0");
        th.printStackTrace();
        Toast.makeText(loginActivity, R.string.network_error_something_went_wrong, 1).show();
        loginActivity.hideWaitingFragment();
    }
}
