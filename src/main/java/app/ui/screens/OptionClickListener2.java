package app.ui.screens;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OptionClickListener2 implements View.OnClickListener {
    public final HelpFragment owner;

    public OptionClickListener2(HelpFragment helpFragment) {
        this.owner = helpFragment;
    }

    @Override
    public final void onClick(View view) {
        HelpFragment helpFragment = this.owner;
        int i = HelpFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(helpFragment, "this$0");
        HelpFragment.HelpCallbacks helpCallbacks = helpFragment.listener;
        if (helpCallbacks != null) {
            helpCallbacks.onHelpRequested();
        }
    }
}
