package app.ui.screens;

import android.view.View;

import app.callback.Listener;
import kotlin.jvm.internal.Intrinsics;

public final class HandlerClickListener implements View.OnClickListener {
    public final AlreTiaFragment owner;

    public HandlerClickListener(AlreTiaFragment alreTiaFragment) {
        this.owner = alreTiaFragment;
    }

    @Override
    public final void onClick(View view) {
        AlreTiaFragment alreTiaFragment = this.owner;
        int i = AlreTiaFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(alreTiaFragment, "this$0");
        Listener listener = alreTiaFragment.hostCallback;
        if (listener != null) {
            listener.notifyChanged();
        }
    }
}
