/*
 * Opens the support library's help center activity from the help screen on click, using
 * requireContext, which throws if the fragment is no longer attached to a context.
 */
package app.ui.screens;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import zendesk.support.guide.HelpCenterActivity;

public final class HelpCenterClickListener implements View.OnClickListener {
    public final HelpFragment owner;

    public HelpCenterClickListener(HelpFragment helpFragment) {
        this.owner = helpFragment;
    }

    @Override
    public final void onClick(View view) {
        HelpFragment helpFragment = this.owner;
        Intrinsics.checkNotNullParameter(helpFragment, "this$0");
        HelpCenterActivity.builder().show(helpFragment.requireContext());
    }
}
