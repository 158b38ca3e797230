/*
 * When run, scrolls the acknowledgments fragment's scroll view back to its top-left origin.
 */
package app.tv.settings;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopRunnable implements Runnable {
    public final AcknowledgmentsFragment fragment;

    public ScrollToTopRunnable(AcknowledgmentsFragment acknowledgmentsFragment) {
        this.fragment = acknowledgmentsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AcknowledgmentsFragment acknowledgmentsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(acknowledgmentsFragment, "this$0");
        // The cast result is dereferenced directly, so this must run while the fragment's view
        // exists and contains the scroll view.
        View view = acknowledgmentsFragment.getView();
        ((NestedScrollView) (view == null ? null : view.findViewById(ViewIds.scrollView))).scrollTo(0, 0);
    }
}
