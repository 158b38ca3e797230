/*
 * Finishes the activity hosting SpoofingUnlockFragment when the close area is clicked, leaving the
 * whole screen rather than just the fragment.
 */
package app.ui.spoofing;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockCloseClickListener implements View.OnClickListener {
    public final SpoofingUnlockFragment fragment;

    public UnlockCloseClickListener(SpoofingUnlockFragment spoofingUnlockFragment) {
        this.fragment = spoofingUnlockFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int flags = SpoofingUnlockFragment.flags;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // requireActivity throws IllegalStateException if the fragment has been detached by the
        // time the click arrives.
        fragment.requireActivity().finish();
    }
}
