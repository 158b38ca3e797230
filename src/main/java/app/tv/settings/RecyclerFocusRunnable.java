/*
 * Moves focus to the fragment's current-networks list. The fragment posts it on that list once the
 * trusted list empties, so the focus request runs on a later pass of the view's message queue.
 */
package app.tv.settings;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerFocusRunnable implements Runnable {
    public final AutoConnectDetailsFragment fragment;

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View view = fragment.getView();
        ((RecyclerView)(view == null ? null : view.findViewById(ViewIds.currentRecyclerView))).requestFocus();
    }

    public RecyclerFocusRunnable(AutoConnectDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
