/*
 * Closes the reset-password activity on a click and does nothing else.
 */
package app.ui.listeners;

import android.view.View;

import com.melnetec.vpn.activity.ResetPasswordActivity;

public final class ResetFinishClickListener implements View.OnClickListener {
    public final ResetPasswordActivity activity;

    public ResetFinishClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
