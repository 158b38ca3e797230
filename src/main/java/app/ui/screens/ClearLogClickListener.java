package app.ui.screens;

import android.view.View;

import app.callback.Listener;

public final class ClearLogClickListener implements View.OnClickListener {

    public final DebugInfoFragment owner;

    @Override
    public final void onClick(View view) {
        DebugInfoFragment fragment = owner;
        // clear the VPN log buffer
        synchronized (i.a.a.d.y.class) {
            i.a.a.d.y.a.clear();
            i.a.a.d.y.o();
        }
        Listener callback = fragment.callback;
        if (callback != null) {
            callback.notifyChanged();
        }
    }

    public ClearLogClickListener(DebugInfoFragment owner) {
        this.owner = owner;
    }
}
