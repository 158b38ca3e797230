/*
 * Observer for the reset-password screen that receives Integer values and passes each one, with
 * the label "it", to Strings.applyVisibility for the waitingLayout frame.
 */
package app.ui.listeners;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.melnetec.vpn.activity.ResetPasswordActivity;

import app.shared.util.helpers.Strings;
import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordLoadingObserver implements Observer {
    public final ResetPasswordActivity activity;

    public ResetPasswordLoadingObserver(ResetPasswordActivity resetPasswordActivity) {
        this.activity = resetPasswordActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AppCompatActivity activity = this.activity;
        // The cast is unchecked, so emitting anything other than an Integer throws
        // ClassCastException.
        Integer integer = (Integer) obj;
        int sharedState = ResetPasswordActivity.sharedState;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        FrameLayout layout = (FrameLayout) activity.findViewById(ViewIds.waitingLayout);
        // If the current layout has no waitingLayout, the value is dropped without error and the
        // screen state is unchanged.
        if (layout != null) {
            Strings.applyVisibility(integer, "it", layout);
        }
    }
}
