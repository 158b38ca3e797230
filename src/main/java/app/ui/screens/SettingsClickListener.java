package app.ui.screens;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final AutoConnectFragment fragment;

    @Override
    public final void onClick(View view) {
        AutoConnectFragment.AutoConnectCallbacks listener = fragment.listener;
        if (listener != null) {
            listener.openSettings(fragment.getSettingsProvider().getSettings());
        }
    }

    public SettingsClickListener(AutoConnectFragment fragment) {
        this.fragment = fragment;
    }
}
