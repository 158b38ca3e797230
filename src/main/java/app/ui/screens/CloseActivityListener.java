/*
 * Click handler that finishes the activity hosting the given AutoConnectFragment. The null check
 * covers a click that arrives after the fragment has detached, when getActivity() returns null.
 */
package app.ui.screens;

import android.app.Activity;
import android.view.View;

public final class CloseActivityListener implements View.OnClickListener {
    public final AutoConnectFragment fragment;

    @Override
    public final void onClick(View view) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public CloseActivityListener(AutoConnectFragment fragment) {
        this.fragment = fragment;
    }
}
