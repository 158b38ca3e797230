/*
 * Detects the soft keyboard from layout changes. On each global layout it measures the window's
 * visible frame. When that height changes and more than a quarter of the root view is covered, it
 * calls onKeyboardShown.
 */
package app.ui.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class SoftKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseActivity host;

    public SoftKeyboardLayoutListener(BaseActivity baseActivity) {
        this.host = baseActivity;
    }

    @Override
    public final void onGlobalLayout() {
        BaseActivity host = this.host;
        View contentView = host.mContentView;
        if (contentView != null) {
            Rect rect = new Rect();
            contentView.getWindowVisibleDisplayFrame(rect);
            int visibleHeight = rect.bottom - rect.top;
            // mLastVisibleHeight stops repeated layouts at the same height from acting again. For
            // example, root 2000 and visible 1200 give 800 > 500, so the keyboard counts as shown.
            if (visibleHeight != host.mLastVisibleHeight) {
                int height = contentView.getRootView().getHeight();
                // more than a quarter of the screen is covered, so the soft keyboard is shown
                if (height - visibleHeight > height / 4) {
                    host.onKeyboardShown();
                }
                contentView.requestLayout();
                host.mLastVisibleHeight = visibleHeight;
            }
        }
    }
}
