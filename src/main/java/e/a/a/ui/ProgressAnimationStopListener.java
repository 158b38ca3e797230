/*
 * Animation callback that, when the progress drawable ends, does no work of its own. It posts a
 * finish runnable to the view's handler, so the wrap-up runs later as a separate task.
 */
package e.a.a.ui;

import android.graphics.drawable.Drawable;

import com.melnetec.vpn.view.ProgressAnimationView;

public final class ProgressAnimationStopListener extends androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback {
    public final ProgressAnimationView progressView;

    public ProgressAnimationStopListener(ProgressAnimationView progressAnimationView) {
        this.progressView = progressAnimationView;
    }

    @Override // androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback
    public void onAnimationEnd(Drawable drawable) {
        this.progressView.handler.post(new ProgressAnimationFinishRunnable(this.progressView));
    }
}
