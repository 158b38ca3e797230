/*
 * Watches a boolean live value for the splash activity and opens the plan selection screen each
 * time true is delivered; false does nothing.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.melnetec.vpn.activity.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashNavigateObserver implements Observer {
    public final SplashActivity activity;

    public SplashNavigateObserver(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        SplashActivity activity = this.activity;
        Boolean b = (Boolean) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null value fails this check with an exception before the Boolean is unboxed in the
        // test below.
        Intrinsics.checkNotNullExpressionValue(b, "it");
        if (b) {
            activity.openSelectPlan();
        }
    }
}
