/*
 * Shows the tooltip of the stored LoginPassEditText on each click, whichever view reported the
 * click.
 */
package e.a.a.ui;

import android.view.View;

import com.melnetec.vpn.view.LoginPassEditText;

public final class LoginPassClickListener implements View.OnClickListener {
    public final LoginPassEditText passEditText;

    public LoginPassClickListener(LoginPassEditText passEditText) {
        this.passEditText = passEditText;
    }

    @Override
    public final void onClick(View view) {
        this.passEditText.showTooltip();
    }
}
