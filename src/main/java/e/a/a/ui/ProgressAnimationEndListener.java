/*
 * Animation callback that, when the progress drawable finishes, puts the view back to its idle
 * icon, clears its dark-mode lock and tells the progress listener that a step is done.
 */
package e.a.a.ui;

import android.graphics.drawable.Drawable;

import com.melnetec.vpn.view.ProgressAnimationView;

public final class ProgressAnimationEndListener extends androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback {
    public final ProgressAnimationView progressView;

    public ProgressAnimationEndListener(ProgressAnimationView progressAnimationView) {
        this.progressView = progressAnimationView;
    }

    @Override // androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback
    public void onAnimationEnd(Drawable drawable) {
        this.progressView.showIdleIcon();
        this.progressView.darkModeLocked = false;
        // The listener is optional; if none is set, the view is still reset but no one is
        // notified.
        ProgressAnimationView.OnProgressChangedListener progressListener = this.progressView.progressListener;
        if (progressListener != null) {
            progressListener.onStep();
        }
    }
}
