/*
 * Opens the reset-password screen on each click, building the intent from the stored
 * LoginPassEditText's context and starting it from that same context.
 */
package e.a.a.ui;

import android.view.View;

import com.melnetec.vpn.activity.ResetPasswordActivity;
import com.melnetec.vpn.view.LoginPassEditText;

public final class ResetPasswordClickListener implements View.OnClickListener {
    public final LoginPassEditText passEditText;

    public ResetPasswordClickListener(LoginPassEditText passEditText) {
        this.passEditText = passEditText;
    }

    @Override
    public final void onClick(View view) {
        this.passEditText.getContext().startActivity(ResetPasswordActivity.createIntent(this.passEditText.getContext()));
    }
}
