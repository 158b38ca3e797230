/*
 * On click, finishes the activity hosting SpoofingSelectFragment, closing the whole screen rather
 * than just removing the fragment.
 */
package app.ui.spoofing;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final SpoofingSelectFragment fragment;

    public CloseClickListener(SpoofingSelectFragment spoofingSelectFragment) {
        this.fragment = spoofingSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int flags = SpoofingSelectFragment.flags;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // requireActivity throws IllegalStateException if the fragment is detached when the click
        // arrives.
        fragment.requireActivity().finish();
    }
}
