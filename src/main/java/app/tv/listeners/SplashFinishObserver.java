package app.tv.listeners;

import com.melnetec.vpn.tv.activity.SplashActivity;

import m.r.c.j_2;

public final class SplashFinishObserver implements g.r.r_2 {
    public final SplashActivity activity;

    public SplashFinishObserver(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onChanged(Object value) {
        SplashActivity splashActivity = this.activity;
        Boolean bool = (Boolean) value;
        int defaultValue = SplashActivity.DEFAULT_VALUE;
        j_2.e(splashActivity, "this$0");
        j_2.d(bool, "it");
        if (bool.booleanValue() && splashActivity.isInitialized) {
            splashActivity.navigateToMain();
        }
    }
}
