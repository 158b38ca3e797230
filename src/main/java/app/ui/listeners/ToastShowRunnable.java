/*
 * Makes the main screen's toast view visible (0 is View.VISIBLE) and fully opaque, then shows the
 * click-to-connect hint in it.
 */
package app.ui.listeners;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.view.ToastView;

import app.ids.ViewIds;

public final class ToastShowRunnable implements Runnable {
    public final MainActivity activity;

    public ToastShowRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((ToastView) activity.findViewById(ViewIds.toastView)).setVisibility(0);
        ((ToastView) activity.findViewById(ViewIds.toastView)).setAlpha(1.0F);
        ToastView view = (ToastView) activity.findViewById(ViewIds.toastView);
        if (view != null) {
            view.showMessage(R.string.main_toast_click_to_connect);
        }
    }
}
