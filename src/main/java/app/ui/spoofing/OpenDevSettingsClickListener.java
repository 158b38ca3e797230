/*
 * Opens the system developer options screen from SpoofingSelectFragment, starting the activity
 * from the fragment's context.
 */
package app.ui.spoofing;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class OpenDevSettingsClickListener implements View.OnClickListener {
    public final SpoofingSelectFragment fragment;

    public OpenDevSettingsClickListener(SpoofingSelectFragment spoofingSelectFragment) {
        this.fragment = spoofingSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int flags = SpoofingSelectFragment.flags;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The intent carries only the platform action string, with no explicit target component.
        // If no installed activity handles that action, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
    }
}
