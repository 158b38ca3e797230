/*
 * On click, opens the main system settings screen, launching the intent through
 * SpoofingUnlockFragment so the launch is tied to that fragment.
 */
package app.ui.spoofing;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final SpoofingUnlockFragment fragment;

    public OpenSettingsClickListener(SpoofingUnlockFragment spoofingUnlockFragment) {
        this.fragment = spoofingUnlockFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int flags = SpoofingUnlockFragment.flags;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Fragment.startActivity throws IllegalStateException if the fragment is not attached to a
        // host.
        fragment.startActivity(new Intent("android.settings.SETTINGS"));
    }
}
