/*
 * Reacts to a reset-password result by showing the success message as a long toast (duration 1)
 * and then closing the screen.
 */
package app.ui.listeners;

import android.app.Activity;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.ResetPasswordActivity;
import com.melnetec.vpn.model.response.ResetPasswordResponseItem;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordResultObserver implements Observer {
    public final ResetPasswordActivity activity;

    public ResetPasswordResultObserver(ResetPasswordActivity resetPasswordActivity) {
        this.activity = resetPasswordActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Activity activity = this.activity;
        // The item's contents are not examined, so any emitted value, including null, leads to the
        // success toast and finish.
        ResetPasswordResponseItem item = (ResetPasswordResponseItem) obj;
        int sharedState = ResetPasswordActivity.sharedState;
        // A null activity throws here before the toast is created or the activity is finished.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Toast.makeText(activity, R.string.reset_password_success_message, 1).show();
        activity.finish();
    }
}
