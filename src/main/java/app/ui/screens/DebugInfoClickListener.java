/*
 * Passes a click on to the help fragment's callbacks as a debug info request. It does nothing when
 * the fragment has no callbacks set.
 */
package app.ui.screens;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DebugInfoClickListener implements View.OnClickListener {
    public final HelpFragment owner;

    @Override
    public final void onClick(View view) {
        HelpFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        HelpFragment.HelpCallbacks listener = owner.listener;
        // A null listener means the click is dropped.
        if (listener == null) {
            return;
        }
        listener.onDebugInfoRequested();
    }

    public DebugInfoClickListener(HelpFragment helpFragment) {
        super();
        this.owner = helpFragment;
    }
}
