/*
 * Applies each observed Integer visibility value to the support screen's waitingLayout frame by
 * passing the value, a name for it and the frame to Strings.applyVisibility.
 */
package app.ui.screens;

import android.view.View;
import android.widget.FrameLayout;

import app.ids.ViewIds;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class WaitingVisibilityObserver implements Observer {
    public final SupportFragment owner;

    public WaitingVisibilityObserver(SupportFragment supportFragment) {
        this.owner = supportFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SupportFragment supportFragment = this.owner;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(supportFragment, "this$0");
        View view = supportFragment.getView();
        // The frame argument is null when the fragment currently has no view.
        app.shared.util.helpers.Strings.applyVisibility(num, "it", (FrameLayout) (view == null ? null : view.findViewById(ViewIds.waitingLayout)));
    }
}
