/*
 * Sets the active animation of a ProgressAnimationView as its image and starts it.
 */
package e.a.a.ui;

import com.melnetec.vpn.view.ProgressAnimationView;

public final class ProgressAnimationFinishRunnable implements Runnable {
    public final ProgressAnimationView progressView;

    public ProgressAnimationFinishRunnable(ProgressAnimationView progressView) {
        this.progressView = progressView;
    }

    @Override
    public final void run() {
        ProgressAnimationView progressView = this.progressView;
        progressView.setImageDrawable(ProgressAnimationView.getActiveAnimation(progressView));
        // The animation is fetched a second time and checked for null, so a null drawable is still
        // set as the image but is never started.
        androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat animation = ProgressAnimationView.getActiveAnimation(progressView);
        if (animation != null) {
            animation.start();
        }
    }
}
