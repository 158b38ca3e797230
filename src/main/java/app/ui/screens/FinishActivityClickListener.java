/*
 * Closes the screen hosting ProtocolSettingsFragment by finishing its activity when the bound view
 * is clicked, the same pattern CloseActivityClickListener uses for HelpFragment.
 */
package app.ui.screens;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final ProtocolSettingsFragment owner;

    public FinishActivityClickListener(ProtocolSettingsFragment protocolSettingsFragment) {
        this.owner = protocolSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        ProtocolSettingsFragment protocolSettingsFragment = this.owner;
        Intrinsics.checkNotNullParameter(protocolSettingsFragment, "this$0");
        Activity activity = protocolSettingsFragment.getActivity();
        // getActivity returns null once the fragment is detached, and the click is then a no-op.
        if (activity != null) {
            activity.finish();
        }
    }
}
