/*
 * Gives initial focus to the auto row once the fragment's views exist, so key navigation starts
 * there. The fragment posts it to that row, and if the view or the row is gone it does nothing.
 */
package app.tv.settings;

import android.view.View;
import android.widget.FrameLayout;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class AutoRadioFocusRunnable implements Runnable {
    public final ProtocolFragment fragment;

    public AutoRadioFocusRunnable(ProtocolFragment protocolFragment) {
        this.fragment = protocolFragment;
    }

    @Override
    public final void run() {
        ProtocolFragment protocolFragment = this.fragment;
        Intrinsics.checkNotNullParameter(protocolFragment, "this$0");
        View view = protocolFragment.getView();
        FrameLayout frameLayout = (FrameLayout) (view == null ? null : view.findViewById(ViewIds.autoLayout));
        if (frameLayout != null) {
            frameLayout.requestFocus();
        }
    }
}
