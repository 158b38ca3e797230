/*
 * Runs when the disconnect progress animation signals completion. It shows the disconnected toast,
 * then queues a hint runnable on the activity's handler. In night mode it switches the progress
 * view to dark styling, and it sets the main circle to its disconnected background. The step
 * callback separately clears the activity's connecting flag. Each view lookup is null-checked, so
 * a missing view only skips its own update.
 */
package app.ui.listeners;

import android.os.Handler;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;

import app.ids.ViewIds;
import com.melnetec.v2.R;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.view.ProgressAnimationView;
import com.melnetec.vpn.view.ToastView;

public final class DisconnectAnimationListener implements ProgressAnimationView.OnProgressChangedListener {
    public final MainActivity activity;

    public DisconnectAnimationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean shouldContinue() {
        ToastView toastView = (ToastView) this.activity.findViewById(ViewIds.toastView);
        if (toastView != null) {
            toastView.showMessage((int) R.string.main_toast_disconnected);
        }
        MainActivity mainActivity = this.activity;
        Handler handler = mainActivity.handler;
        if (handler != null) {
            // The hint runs 1500 ms later so it does not appear on top of the toast just shown; if
            // the handler is null, no hint is posted.
            handler.postDelayed(new ToastHintRunnable(mainActivity), 1500);
        }
        // 2 is AppCompatDelegate.MODE_NIGHT_YES, so dark styling applies only when night mode is
        // forced on, not when it follows the system.
        if (AppCompatDelegate.getDefaultNightMode() == 2) {
            ProgressAnimationView progressAnimationView = (ProgressAnimationView) this.activity.findViewById(ViewIds.turnOnOffAnimationView);
            if (progressAnimationView != null) {
                progressAnimationView.setDarkMode(true);
            }
        }
        AppCompatImageView appCompatImageView = (AppCompatImageView) this.activity.findViewById(ViewIds.mainCircleImageView);
        if (appCompatImageView != null) {
            appCompatImageView.setImageResource(R.drawable.bg_main_circle_disconnected);
        }
        return true;
    }

    @Override
    public void onStep() {
        // Clearing this flag lets the next toggle tap take the connect path rather than the stop
        // path.
        this.activity.isConnecting = false;
    }
}
