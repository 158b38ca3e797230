/*
 * Relays a click in the split tunneling screen to the fragment's hostCallback by calling
 * notifyChanged, so the host decides what the click means.
 */
package app.ui.screens;

import android.view.View;

import app.callback.Listener;
import kotlin.jvm.internal.Intrinsics;

public final class HandlerClickListener implements View.OnClickListener {
    public final SplitTunnelingFragment owner;

    public HandlerClickListener(SplitTunnelingFragment splitTunnelingFragment) {
        this.owner = splitTunnelingFragment;
    }

    @Override
    public final void onClick(View view) {
        SplitTunnelingFragment splitTunnelingFragment = this.owner;
        Intrinsics.checkNotNullParameter(splitTunnelingFragment, "this$0");
        Listener listener = splitTunnelingFragment.hostCallback;
        // With no host callback set, the click is dropped.
        if (listener != null) {
            listener.notifyChanged();
        }
    }
}
