package app.tv.listeners;

import com.melnetec.vpn.tv.activity.LoginActivity;

public final class ErrorLogger implements j.a.q.b {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void a(Object value) {
        int noAction = LoginActivity.FirstStepFragment.NO_ACTION;
        ((Throwable) value).printStackTrace();
    }
}
