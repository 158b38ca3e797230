/*
 * Signs the user out when the observed event fires. It clears the stored preferences, stops the
 * standby service and launches the activity that stops the VPN. It then restarts at the splash
 * screen with a clear-all extra set to true. The captured view supplies the context for the
 * service call and the intents, while the fragment starts both activities.
 */
package app.tv.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import app.data.AppPrefs;

import com.melnetec.vpn.tv.activity.SplashActivity;
import com.melnetec.vpn.util.StandByService;
import com.melnetec.vpn.vpn.StopVpnActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutObserver implements Observer {
    public final AccountFragment fragment;
    public final View view;

    public LogoutObserver(AccountFragment accountFragment, View view) {
        this.fragment = accountFragment;
        this.view = view;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        AccountFragment accountFragment = this.fragment;
        View view = this.view;
        kotlin.Unit event = (kotlin.Unit) value;
        Intrinsics.checkNotNullParameter(accountFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        AppPrefs appPrefs = accountFragment.appPrefs;
        if (appPrefs != null) {
            // Clearing comes first, so both activities launched below start after the stored
            // preferences are already empty.
            appPrefs.clear();
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            StandByService.stop(context);
            accountFragment.startActivity(new Intent(view.getContext(), StopVpnActivity.class));
            Context context2 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "view.context");
            Intrinsics.checkNotNullParameter(context2, "context");
            // The extra is passed as true. The flags set on the next line apply only to this
            // splash intent, not to the stop-VPN intent above.
            Intent intent = new Intent(context2, SplashActivity.class).putExtra("ARG_IS_NEED_CLEAR_ALL", true);
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, SplashActivity::class.java)\n                    .putExtra(ARG_IS_NEED_CLEAR_ALL, isNeedClearAll)");
            accountFragment.startActivity(intent.setFlags(268468224));
            return;
        }
        // Reached only when the fragment's preferences were never assigned; this call throws, so
        // the following throw never runs.
        Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
        throw null;
    }
}
