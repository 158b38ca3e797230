/*
 * Drives the splash screen from the Lottie animation's progress. Once progress passes 0.33 it
 * marks the splash as initialized and moves to the main screen if the sign-in request value is
 * TRUE. Past 0.56 it sets the animation back to 0.45, so playback keeps cycling between 0.45 and
 * 0.56 until navigation happens. The isInitialized flag it sets is what SplashFinishObserver
 * checks before navigating.
 */
package app.tv.listeners;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.melnetec.vpn.tv.activity.SplashActivity;

import app.ids.ViewIds;
import app.viewmodel.LocationViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LottieProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final SplashActivity activity;
    public final LocationViewModel viewModel;

    public LottieProgressListener(SplashActivity splashActivity, LocationViewModel locationViewModel) {
        this.activity = splashActivity;
        this.viewModel = locationViewModel;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        String obj;
        SplashActivity splashActivity = this.activity;
        LocationViewModel locationViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        Intrinsics.checkNotNullParameter(locationViewModel, "$viewModel");
        // Used when the animated value is null; 0.57 is above both thresholds, so that case marks
        // initialization and also rewinds to 0.45.
        float progress = 0.57f;
        Object animatedValue = valueAnimator.getAnimatedValue();
        // The value is read through toString and parsed, so a non-numeric value would throw
        // NumberFormatException.
        if (!(animatedValue == null || (obj = animatedValue.toString()) == null)) {
            progress = Float.parseFloat(obj);
        }
        // This check runs on every update above 0.33, so navigateToMain can be reached more than
        // once while the sign-in value stays TRUE.
        if (progress > 0.33f) {
            splashActivity.isInitialized = true;
            if (Intrinsics.areEqual(locationViewModel.getSignInRequest().getValue(), Boolean.TRUE)) {
                splashActivity.navigateToMain();
            }
        }
        // Past this point the animation is moved back to 0.45.
        if (progress > 0.56f) {
            ((LottieAnimationView) splashActivity.findViewById(ViewIds.animationView)).setProgress(0.45f);
        }
    }
}
