/*
 * Forwards a click from the custom DNS screen to the fragment's listener as notifyChanged; the
 * listener, not this class, decides what follows.
 */
package app.ui.screens;

import android.view.View;

import app.callback.Listener;
import kotlin.jvm.internal.Intrinsics;

public final class ResetClickListener implements View.OnClickListener {
    public final CustomDnsFragment owner;

    public ResetClickListener(CustomDnsFragment customDnsFragment) {
        this.owner = customDnsFragment;
    }

    @Override
    public final void onClick(View view) {
        CustomDnsFragment customDnsFragment = this.owner;
        Intrinsics.checkNotNullParameter(customDnsFragment, "this$0");
        Listener listener = customDnsFragment.listener;
        // The click is ignored while the listener is null.
        if (listener != null) {
            listener.notifyChanged();
        }
    }
}
