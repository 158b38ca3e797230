package e.a.a.ui;

import android.graphics.drawable.Drawable;

import com.melnetec.vpn.view.ProgressAnimationView;

public final class ProgressAnimationEndListener extends g.c0.a.a.b {
    public final ProgressAnimationView progressView;

    public ProgressAnimationEndListener(ProgressAnimationView progressAnimationView) {
        this.progressView = progressAnimationView;
    }

    @Override // g.c0.a.a.b
    public void onAnimationEnd(Drawable drawable) {
        this.progressView.showIdleIcon();
        this.progressView.darkModeLocked = false;
        ProgressAnimationView.ProgressListener progressListener = this.progressView.progressListener;
        if (progressListener != null) {
            progressListener.onStep();
        }
    }
}
