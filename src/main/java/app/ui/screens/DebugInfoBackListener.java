/*
 * On click, notifies the Listener held by AcknowledgementFragment through notifyChanged(). Nothing
 * happens when that field is null.
 */
package app.ui.screens;

import android.view.View;

import app.callback.Listener;

public final class DebugInfoBackListener implements View.OnClickListener {
    public final AcknowledgementFragment fragment;

    @Override
    public final void onClick(View view) {
        Listener listener = fragment.listener;
        if (listener != null) {
            listener.notifyChanged();
        }
    }

    public DebugInfoBackListener(AcknowledgementFragment fragment) {
        this.fragment = fragment;
    }
}
