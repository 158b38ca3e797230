/*
 * Moves from the splash to the main screen as soon as the observed Boolean is true, without
 * checking isInitialized; a null value throws NullPointerException.
 */
package app.tv.listeners;

import com.melnetec.vpn.tv.activity.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashReadyObserver implements androidx.lifecycle.Observer {
    public final SplashActivity activity;

    public SplashReadyObserver(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onChanged(Object value) {
        SplashActivity splashActivity = this.activity;
        Boolean bool = (Boolean) value;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            splashActivity.navigateToMain();
        }
    }
}
