/*
 * Shows a message in a ToastView when run by setting the message resource as the toast text and
 * then fading that text in. The fade animator is stored on the toast view so other code can reach
 * it.
 */
package e.a.a.ui;

import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import app.ids.ViewIds;

import com.melnetec.vpn.view.CustomTextView;
import com.melnetec.vpn.view.ToastView;

public final class ToastShowRunnable implements Runnable {
    public final int messageRes;
    public final ToastView toastView;

    public ToastShowRunnable(ToastView toastView, int messageRes) {
        this.toastView = toastView;
        this.messageRes = messageRes;
    }

    @Override
    public final void run() {
        ToastView toastView = this.toastView;
        int toastTextView = ViewIds.toastTextView;
        TextView view = (CustomTextView) toastView.findViewById(toastTextView);
        // A missing text view is skipped and does not throw, and the fade below looks it up again
        // on its own.
        if (view != null) {
            view.setText(this.messageRes);
        }
        // fade the toast text in
        TextView fadeView = (CustomTextView) toastView.findViewById(toastTextView);
        // Stays null unless the view exists and each step of the animator chain returns a value.
        ViewPropertyAnimator animator = null;
        if (fadeView != null) {
            ViewPropertyAnimator viewAnimator = fadeView.animate();
            if (viewAnimator != null) {
                ViewPropertyAnimator alphaAnimator = viewAnimator.alpha(1.0F);
                if (alphaAnimator != null) {
                    // Fades from the current alpha to fully opaque over 200 ms.
                    animator = alphaAnimator.setDuration(200L);
                }
            }
        }
        // Stored even when null, so any earlier show animator reference on the toast view is
        // always replaced.
        toastView.showAnimator = animator;
        if (animator != null) {
            animator.start();
        }
    }
}
