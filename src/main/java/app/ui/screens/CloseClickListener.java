/*
 * Closes the screen by finishing the owning fragment's activity; a click that arrives while the
 * fragment has no activity does nothing.
 */
package app.ui.screens;

import android.app.Activity;
import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final NetworkSettingsFragment owner;

    public CloseClickListener(NetworkSettingsFragment networkSettingsFragment) {
        this.owner = networkSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.owner.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
