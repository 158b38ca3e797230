/*
 * Hides the tooltip of the stored LoginPassEditText when run, the opposite of the click listener
 * that shows it.
 */
package e.a.a.ui;

import com.melnetec.vpn.view.LoginPassEditText;

public final class LoginPassRunnable implements Runnable {
    public final LoginPassEditText passEditText;

    public LoginPassRunnable(LoginPassEditText passEditText) {
        this.passEditText = passEditText;
    }

    @Override
    public final void run() {
        this.passEditText.hideTooltip();
    }
}
