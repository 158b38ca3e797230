/*
 * Handles the register action on the login screen. When login was opened from registration, it
 * just finishes. Otherwise it opens the first registration step for phone or tablet, marked as
 * coming from login.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.LoginActivity;
import com.melnetec.vpn.activity.Register1Activity;
import com.melnetec.vpn.activity.tablet.RegisterTablet1Activity;

public final class LoginRegisterClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.mIsFromRegistration) {
            activity.finish();
        } else {
            // device_type 0 is the phone layout
            Class<?> target = activity.getResources().getInteger(R.integer.device_type) == 0 ? Register1Activity.class
                    : RegisterTablet1Activity.class;
            Intent intent = new Intent(activity, target).putExtra("ARG_IS_FROM_LOGIN", true);
            // The result comes back to the login activity's onActivityResult with request code
            // 100.
            activity.startActivityForResult(intent, 100);
        }
    }
}
