/*
 * Run against the main activity to show the click-to-connect hint: it finds the toast view by id,
 * sets that message when the view exists, then makes the view visible (0 is View.VISIBLE).
 */
package app.ui.listeners;

import androidx.appcompat.app.AppCompatActivity;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.view.ToastView;

import app.ids.ViewIds;

public final class MainToastRunnable implements Runnable {
    public final MainActivity activity;

    public MainToastRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        AppCompatActivity activity = this.activity;
        int toastView = ViewIds.toastView;
        ToastView view = (ToastView) activity.findViewById(toastView);
        if (view != null) {
            view.showMessage(R.string.main_toast_click_to_connect);
        }
        ((ToastView) activity.findViewById(toastView)).setVisibility(0);
    }
}
