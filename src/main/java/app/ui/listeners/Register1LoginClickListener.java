/*
 * Handles the login link on the first registration screen. When that screen was opened from login,
 * it just finishes to go back there. Otherwise it opens the phone or tablet login screen for a
 * result, marked as coming from registration and with ARG_IS_NEED_CLEAR_ALL set to false.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.LoginActivity;
import com.melnetec.vpn.activity.Register1Activity;
import com.melnetec.vpn.activity.tablet.LoginTabletActivity;

public final class Register1LoginClickListener implements View.OnClickListener {
    public final Register1Activity activity;

    public Register1LoginClickListener(Register1Activity register1Activity) {
        this.activity = register1Activity;
    }

    @Override
    public final void onClick(View view) {
        Register1Activity activity = this.activity;
        if (activity.isFromLogin) {
            activity.finish();
        } else {
            // device_type 0 is the phone layout
            Class<?> c = activity.getResources().getInteger(R.integer.device_type) == 0 ? LoginActivity.class
                    : LoginTabletActivity.class;
            Intent intent = new Intent(activity, c).putExtra("ARG_IS_FROM_REGISTRATION", true)
                    .putExtra("ARG_IS_NEED_CLEAR_ALL", false);
            // Request code 101 marks the result that login returns to this activity.
            activity.startActivityForResult(intent, 101);
        }
    }
}
