/*
 * Observes login error messages. A null value opens the invalid-login screen with a fade
 * transition, while any text is shown as a toast.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.InvalidLoginActivity;
import com.melnetec.vpn.activity.LoginActivity;

import androidx.lifecycle.Observer;

public final class LoginErrorObserver implements Observer {
    public final LoginActivity activity;

    public LoginErrorObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        String message = (String) obj;
        if (message == null) {
            activity.startActivity(new Intent(activity, InvalidLoginActivity.class));
            // The fade animations are set right after startActivity so that they apply to that
            // transition.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(activity, message, 1).show();
        }
    }
}
