/*
 * Scrolls the DebugInfoFragment's log scroll view back to its top-left corner. DebugInfoFragment
 * posts it to that view so it runs after the new log text has been laid out.
 */
package app.tv.settings;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.ids.ViewIds;

public final class ScrollLogsToTopRunnable implements Runnable {
    public final DebugInfoFragment fragment;

    public ScrollLogsToTopRunnable(DebugInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        View scrollView = fragment.getView() == null ? null : fragment.getView().findViewById(ViewIds.scrollView);
        ((NestedScrollView) scrollView).scrollTo(0, 0);
    }
}
