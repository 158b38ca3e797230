/*
 * Handles the cancel button on SpoofingEndFragment. When GpsSpoofService.isMockLocationApp reports
 * true, it finishes the host activity. Otherwise it hands control back to the activity through
 * CompletionCallback, if the activity implements that interface.
 */
package app.ui.spoofing;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.listeners.CompletionCallback;

import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements View.OnClickListener {
    public final SpoofingEndFragment fragment;

    public CancelClickListener(SpoofingEndFragment spoofingEndFragment) {
        this.fragment = spoofingEndFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int flags = SpoofingEndFragment.flags;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // When the check fails and the activity does not implement CompletionCallback, the click
        // does nothing.
        if (com.melnetec.vpn.gps.GpsSpoofService.isMockLocationApp(context)) {
            fragment.requireActivity().finish();
        } else if (fragment.requireActivity() instanceof CompletionCallback) {
            ((CompletionCallback) fragment.requireActivity()).onComplete();
        }
    }
}
