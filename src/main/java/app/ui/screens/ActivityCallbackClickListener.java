/*
 * Forwards a click to the owning location list fragment's listener by calling notifyChanged on it.
 * Nothing happens when the fragment has no listener set.
 */
package app.ui.screens;

import android.view.View;

import app.callback.Listener;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityCallbackClickListener implements View.OnClickListener {
    public final LocationListFragment owner;

    @Override
    public final void onClick(View view) {
        LocationListFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Listener listener = owner.listener;
        // With a null listener the click is simply ignored.
        if (listener == null) {
            return;
        }
        listener.notifyChanged();
    }

    public ActivityCallbackClickListener(LocationListFragment locationListFragment) {
        super();
        this.owner = locationListFragment;
    }
}
