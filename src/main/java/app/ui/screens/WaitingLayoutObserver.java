/*
 * Shows or hides the location list's waiting overlay whenever the observed value changes. Each
 * emitted integer is handed to a shared helper that applies it as the frame layout's visibility.
 */
package app.ui.screens;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class WaitingLayoutObserver implements Observer {
    public final LocationListFragment fragment;

    public WaitingLayoutObserver(LocationListFragment locationListFragment) {
        this.fragment = locationListFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LocationListFragment locationListFragment = this.fragment;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(locationListFragment, "this$0");
        View view = locationListFragment.getView();
        // A missing fragment view and a missing overlay are both tolerated, so emissions that
        // arrive after the view is gone are dropped.
        FrameLayout frameLayout = (FrameLayout) (view == null ? null : view.findViewById(ViewIds.waitingLayout));
        if (frameLayout != null) {
            app.shared.util.helpers.Strings.applyVisibility(num, "it", frameLayout);
        }
    }
}
