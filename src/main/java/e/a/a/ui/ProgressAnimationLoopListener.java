/*
 * Animation callback that, at the end of each animation pass, chooses whether the progress view
 * replays, advances, resets or goes idle. Every branch that plays a drawable again hands the work
 * to the view's handler as a posted runnable instead of starting it inside the callback.
 */
package e.a.a.ui;

import android.graphics.drawable.Drawable;

import com.melnetec.vpn.view.ProgressAnimationView;

public final class ProgressAnimationLoopListener extends androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback {
    public final ProgressAnimationView progressView;

    public ProgressAnimationLoopListener(ProgressAnimationView progressAnimationView) {
        this.progressView = progressAnimationView;
    }

    @Override // androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback
    public void onAnimationEnd(Drawable drawable) {
        boolean shouldContinue;
        // Without a pending restart, the same active animation is simply replayed.
        if (this.progressView.restartPending) {
            ProgressAnimationView.OnProgressChangedListener progressListener = this.progressView.progressListener;
            // The listener is asked only before the first advance, when frameIndex is 0. In every
            // other case, continuing is assumed.
            if (this.progressView.frameIndex != 0 || progressListener == null) {
                shouldContinue = true;
            } else {
                shouldContinue = progressListener.shouldContinue();
            }
            // Advancing needs frameIndex not above 0, agreement to continue and a visible view.
            // For example, frameIndex 0 with the listener returning true on a visible view moves
            // to 1, and the next end with frameIndex 1 lands in this branch.
            if (this.progressView.frameIndex > 0 || !shouldContinue || !this.progressView.visible) {
                // A hidden view stops here and drops to the idle state, as in the end listener,
                // rather than posting a reset.
                if (!this.progressView.visible) {
                    this.progressView.showIdleIcon();
                    this.progressView.darkModeLocked = false;
                    ProgressAnimationView.OnProgressChangedListener progressListener2 = this.progressView.progressListener;
                    if (progressListener2 != null) {
                        progressListener2.onStep();
                        return;
                    }
                    return;
                }
                this.progressView.handler.post(new ProgressAnimationResetRunnable(this.progressView));
                return;
            }
            this.progressView.frameIndex++;
            this.progressView.handler.post(new ProgressAnimationStartRunnable(this.progressView));
            return;
        }
        this.progressView.handler.post(new ProgressAnimationRestartRunnable(this.progressView));
    }
}
