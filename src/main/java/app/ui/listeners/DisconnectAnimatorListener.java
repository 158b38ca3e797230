/*
 * Switches the main screen into its disconnecting state when the circle disconnect animation ends.
 * It detaches every listener from that animation view, including itself. It applies the activity's
 * disconnected style, then sets the disconnecting circle image and toast. It then restarts the
 * progress animation with dark mode locked. The other three animator callbacks are intentionally
 * empty.
 */
package app.ui.listeners;

import android.animation.Animator;

import androidx.appcompat.widget.AppCompatImageView;

import app.ids.ViewIds;
import com.airbnb.lottie.LottieAnimationView;
import com.melnetec.v2.R;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.view.ProgressAnimationView;
import com.melnetec.vpn.view.ToastView;

public final class DisconnectAnimatorListener implements Animator.AnimatorListener {
    public final MainActivity activity;

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    public DisconnectAnimatorListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.activity.findViewById(ViewIds.circleDisconnectAnimationView);
        if (lottieAnimationView != null) {
            // Removing all listeners stops this end handler from running again if the same
            // animation view is played later.
            lottieAnimationView.removeAllAnimatorListeners();
        }
        MainActivity mainActivity = this.activity;
        boolean z = MainActivity.isInForeground;
        // The disconnected style is applied first; the disconnecting image and toast set after it
        // take precedence on the circle and toast.
        mainActivity.applyDisconnectedStyle();
        AppCompatImageView appCompatImageView = (AppCompatImageView) this.activity.findViewById(ViewIds.mainCircleImageView);
        if (appCompatImageView != null) {
            appCompatImageView.setImageResource(R.drawable.bg_main_circle_disconnecting);
        }
        ToastView toastView = (ToastView) this.activity.findViewById(ViewIds.toastView);
        if (toastView != null) {
            toastView.showMessage((int) R.string.main_toast_disconnecting);
        }
        ProgressAnimationView progressAnimationView = (ProgressAnimationView) this.activity.findViewById(ViewIds.turnOnOffAnimationView);
        if (progressAnimationView != null) {
            progressAnimationView.loadAnimations();
            // Clears any pending restart and locks dark mode before the animation starts, so the
            // restart runs with these flags already set.
            progressAnimationView.restartPending = false;
            progressAnimationView.darkModeLocked = true;
            // Posting to the view's handler defers the start until this callback has returned,
            // instead of starting inside the animator's end notification.
            progressAnimationView.handler.post(() -> ProgressAnimationView.startAnimation(progressAnimationView));
        }
    }
}
