/*
 * Observes a validity flag for the login field and tells that field to show its invalid-email
 * state when the flag is false.
 */
package app.ui.listeners;

import com.melnetec.vpn.activity.LoginActivity;
import com.melnetec.vpn.view.LoginPassEditText;

import androidx.lifecycle.Observer;

import app.ids.ViewIds;

public final class LoginPassObserver implements Observer {
    public final LoginActivity activity;

    public LoginPassObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value arrives as an untyped Object and is cast, so the observed data must hold
        // Booleans.
        Boolean valid = (Boolean) obj;
        if (!valid) {
            ((LoginPassEditText) activity.findViewById(ViewIds.loginEditText)).showInvalidEmail();
        }
    }
}
