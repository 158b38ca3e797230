/*
 * Click listener that closes the activity hosting a PrivacySettingsFragment, skipping the finish
 * when the fragment is no longer attached and getActivity returns null.
 */
package app.ui.screens;

import android.app.Activity;
import android.view.View;

public final class FinishActivityListener implements View.OnClickListener {
    public final PrivacySettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public FinishActivityListener(PrivacySettingsFragment fragment) {
        this.fragment = fragment;
    }
}
