/*
 * Sets the reset animation of a ProgressAnimationView as its image and starts it, mirroring the
 * finish runnable but with the reset drawable.
 */
package e.a.a.ui;

import com.melnetec.vpn.view.ProgressAnimationView;

public final class ProgressAnimationResetRunnable implements Runnable {
    public final ProgressAnimationView progressView;

    public ProgressAnimationResetRunnable(ProgressAnimationView progressView) {
        this.progressView = progressView;
    }

    @Override
    public final void run() {
        ProgressAnimationView progressView = this.progressView;
        progressView.setImageDrawable(ProgressAnimationView.getResetAnimation(progressView));
        // A null reset animation clears the image through the earlier call, and nothing is
        // started.
        androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat animation = ProgressAnimationView.getResetAnimation(progressView);
        if (animation != null) {
            animation.start();
        }
    }
}
