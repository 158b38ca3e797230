/*
 * Forwards a click to the owning HelpFragment's callbacks, asking them to show the
 * acknowledgements; nothing happens when no callback object is set on the fragment.
 */
package app.ui.screens;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AcknowledgementClickListener implements View.OnClickListener {
    public final HelpFragment owner;

    public AcknowledgementClickListener(HelpFragment helpFragment) {
        this.owner = helpFragment;
    }

    @Override
    public final void onClick(View view) {
        HelpFragment helpFragment = this.owner;
        Intrinsics.checkNotNullParameter(helpFragment, "this$0");
        HelpFragment.HelpCallbacks helpCallbacks = helpFragment.listener;
        // The listener field is nullable, and a click while it is unset is silently ignored.
        if (helpCallbacks != null) {
            helpCallbacks.onAcknowledgementsRequested();
        }
    }
}
