/*
 * Observer for the login screen that receives Integer values and passes each one, with the label
 * "it", to Strings.applyVisibility for the waitingLayout frame.
 */
package app.ui.listeners;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.melnetec.vpn.activity.LoginActivity;

import app.shared.util.helpers.Strings;
import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class LoginLoadingObserver implements Observer {
    public final LoginActivity activity;

    public LoginLoadingObserver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AppCompatActivity activity = this.activity;
        // The cast is unchecked, so emitting anything other than an Integer throws
        // ClassCastException.
        Integer integer = (Integer) obj;
        LoginActivity.Companion companion = LoginActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        FrameLayout layout = (FrameLayout) activity.findViewById(ViewIds.waitingLayout);
        // If the current layout has no waitingLayout, the value is dropped without error.
        if (layout != null) {
            Strings.applyVisibility(integer, "it", layout);
        }
    }
}
