/*
 * Drives the splash screen from each frame of a value animator: it reads the animated value as a
 * float, and past 0.33 it marks the splash as started and moves on once the location view model's
 * sign-in request holds true. Past 0.56 it sets the Lottie animation view's progress back to 0.45,
 * so the late part of the animation keeps replaying.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.melnetec.vpn.activity.SplashActivity;

import app.ids.ViewIds;
import app.viewmodel.LocationViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SplashAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SplashActivity activity;

    public SplashAnimationListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SplashActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Object animatedValue = valueAnimator.getAnimatedValue();
        // Progress used when the animator has no readable value
        float f = 0.57F;
        if (animatedValue != null) {
            String s = animatedValue.toString();
            if (s != null) {
                f = Float.parseFloat(s);
            }
        }
        // For example, 0.4 sets started and may navigate but leaves progress alone, while 0.6 does
        // the same and also rewinds the animation to 0.45.
        if (f > 0.33F) {
            activity.started = true;
            LocationViewModel viewModel = activity.mViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            if (Intrinsics.areEqual(viewModel.getSignInRequest().getValue(), Boolean.TRUE)) {
                activity.navigateNext();
            }
        }
        // Near the end, rewind the animation to keep it running
        if (f > 0.56F) {
            ((LottieAnimationView) activity.findViewById(ViewIds.animationView)).setProgress(0.45F);
        }
    }
}
