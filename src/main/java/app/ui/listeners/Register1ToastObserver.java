/*
 * Shows each String this observer receives as a toast on the first registration screen. Duration 1
 * is Toast.LENGTH_LONG.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.melnetec.vpn.activity.Register1Activity;

import androidx.lifecycle.Observer;

public final class Register1ToastObserver implements Observer {
    public final Register1Activity activity;

    public Register1ToastObserver(Register1Activity register1Activity) {
        this.activity = register1Activity;
    }

    @Override
    public final void onChanged(Object obj) {
        Register1Activity activity = this.activity;
        String message = (String) obj;
        Toast.makeText(activity, message, 1).show();
    }
}
