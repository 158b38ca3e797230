/*
 * Click handler that calls notifyChanged on DebugInfoFragment's current Listener. Clicks while the
 * fragment has no listener do nothing.
 */
package app.ui.screens;

import android.view.View;

import app.callback.Listener;

public final class CallbackClickListener implements View.OnClickListener {
    
    public final DebugInfoFragment owner;

    @Override
    public final void onClick(View view) {
        Listener callback = owner.listener;
        if (callback != null) {
            callback.notifyChanged();
        }
    }

    public CallbackClickListener(DebugInfoFragment owner) {
        this.owner = owner;
    }
}
