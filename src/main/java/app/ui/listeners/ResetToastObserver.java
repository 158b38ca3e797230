/*
 * Shows each observed message from the reset-password flow as a long toast on the reset activity
 * (duration 1 is Toast.LENGTH_LONG).
 */
package app.ui.listeners;

import android.widget.Toast;

import com.melnetec.vpn.activity.ResetPasswordActivity;

import androidx.lifecycle.Observer;

public final class ResetToastObserver implements Observer {
    public final ResetPasswordActivity activity;

    public ResetToastObserver(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        String message = (String) obj;
        Toast.makeText(activity, message, 1).show();
    }
}
