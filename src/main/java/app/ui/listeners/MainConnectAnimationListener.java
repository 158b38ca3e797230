/*
 * Watches the connect animation's progress on the main screen. Once the animated value reaches
 * 0.3, it removes the update listeners from the circle Lottie view and switches the activity to
 * its connected style.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.melnetec.vpn.activity.MainActivity;

import app.ids.ViewIds;

public final class MainConnectAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final MainActivity activity;

    public MainConnectAnimationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        MainActivity activity = this.activity;
        Object animatedValue = valueAnimator.getAnimatedValue();
        String s;
        float parseFloat;
        // The value is read through its string form, so a non-numeric value throws
        // NumberFormatException. A null value counts as 0.3 and so triggers the connected style at
        // once.
        if (animatedValue != null && (s = animatedValue.toString()) != null) {
            parseFloat = Float.parseFloat(s);
        } else {
            parseFloat = 0.3F;
        }
        // Stop listening once the animation reaches the threshold
        if (parseFloat >= 0.3F) {
            // For example 0.25 does nothing, while 0.3 or 0.31 takes this branch. If the view is
            // not found, no listeners are removed.
            LottieAnimationView view = (LottieAnimationView) activity.findViewById(ViewIds.circleConnectAnimationView);
            if (view != null) {
                view.removeAllUpdateListeners();
            }
            boolean sharedFlag = MainActivity.isInForeground;
            activity.applyConnectedStyle();
        }
    }
}
