/*
 * Forwards a view click to the owning fragment's hostCallback, calling notifyChanged only when
 * that callback is set at click time.
 */
package app.ui.screens;

import android.view.View;

import app.callback.Listener;

public final class ActionClickListener implements View.OnClickListener {
    public final SupportFragment owner;

    public ActionClickListener(SupportFragment supportFragment) {
        this.owner = supportFragment;
    }

    @Override
    public final void onClick(View view) {
        Listener listener = this.owner.hostCallback;
        if (listener != null) {
            listener.notifyChanged();
        }
    }
}
