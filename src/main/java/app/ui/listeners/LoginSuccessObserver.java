/*
 * Reacts to any login-success value, whatever it holds. It sets the login activity's result to
 * RESULT_OK (-1), starts the intent that createLaunchIntent builds from the app prefs, and closes
 * the login screen.
 */
package app.ui.listeners;

import com.melnetec.vpn.activity.LoginActivity;

import androidx.lifecycle.Observer;

import app.data.AppPrefs;
import app.data.AppUtils;

public final class LoginSuccessObserver implements Observer {
    public final LoginActivity activity;

    public LoginSuccessObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        activity.setResult(-1);
        AppPrefs prefs = activity.prefs;
        activity.startActivity(AppUtils.Helpers.createLaunchIntent(activity, prefs));
        activity.finish();
    }
}
