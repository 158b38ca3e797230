/*
 * Finishes the activity hosting the HelpFragment when the bound view is clicked; if the fragment
 * has no activity, the click does nothing.
 */
package app.ui.screens;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CloseActivityClickListener implements View.OnClickListener {
    public final HelpFragment owner;

    public CloseActivityClickListener(HelpFragment helpFragment) {
        this.owner = helpFragment;
    }

    @Override
    public final void onClick(View view) {
        HelpFragment helpFragment = this.owner;
        Intrinsics.checkNotNullParameter(helpFragment, "this$0");
        Activity activity = helpFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
