/*
 * Tells the auto-connect details fragment to recompute its visibility each time the observed list
 * emits.
 */
package app.tv.settings;

import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ListChangedObserver implements Observer {
    public final AutoConnectDetailsFragment fragment;

    public ListChangedObserver(AutoConnectDetailsFragment autoConnectDetailsFragment) {
        this.fragment = autoConnectDetailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AutoConnectDetailsFragment autoConnectDetailsFragment = this.fragment;
        // A value that is not a List fails this cast before updateVisibility is reached.
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(autoConnectDetailsFragment, "this$0");
        autoConnectDetailsFragment.updateVisibility();
    }
}
