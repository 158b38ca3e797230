/*
 * On click, passes the LocationHelper's best location key to the fragment's listener through
 * onLocationSelected. Nothing happens when no listener is set.
 */
package app.ui.screens;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final AutoConnectFragment fragment;

    @Override
    public final void onClick(View view) {
        AutoConnectFragment.Listener listener = fragment.listener;
        if (listener != null) {
            // The best key is looked up at click time, not when this listener is created.
            listener.onLocationSelected(fragment.getLocationHelper().getBestLocationKey());
        }
    }

    public SettingsClickListener(AutoConnectFragment fragment) {
        this.fragment = fragment;
    }
}
