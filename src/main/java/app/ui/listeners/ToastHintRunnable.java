/*
 * When run, shows the click-to-connect hint in the main screen's toast view. Unlike
 * ToastShowRunnable, it does not reset visibility or alpha first.
 */
package app.ui.listeners;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.view.ToastView;

import app.ids.ViewIds;

public final class ToastHintRunnable implements Runnable {
    public final MainActivity activity;

    public ToastHintRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ToastView view = (ToastView) activity.findViewById(ViewIds.toastView);
        // Skips silently when the toast view is missing.
        if (view != null) {
            view.showMessage(R.string.main_toast_click_to_connect);
        }
    }
}
