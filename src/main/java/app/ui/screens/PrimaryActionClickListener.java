/*
 * Passes a click on the location list screen to the fragment's listener through notifyChanged, so
 * the host can react.
 */
package app.ui.screens;

import android.view.View;

import app.callback.Listener;
import kotlin.jvm.internal.Intrinsics;

public final class PrimaryActionClickListener implements View.OnClickListener {
    public final LocationListFragment owner;

    public PrimaryActionClickListener(LocationListFragment locationListFragment) {
        this.owner = locationListFragment;
    }

    @Override
    public final void onClick(View view) {
        LocationListFragment locationListFragment = this.owner;
        Intrinsics.checkNotNullParameter(locationListFragment, "this$0");
        Listener listener = locationListFragment.listener;
        // A missing listener makes the click a no-op.
        if (listener != null) {
            listener.notifyChanged();
        }
    }
}
