package app.ui.screens;

import android.view.View;
import android.widget.FrameLayout;

import app.ids.ViewIds;
import g.r.Observer;
import m.r.c.Intrinsics;

public final class WaitingVisibilityObserver implements Observer {
    public final SupportFragment owner;

    public WaitingVisibilityObserver(SupportFragment supportFragment) {
        this.owner = supportFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SupportFragment supportFragment = this.owner;
        Integer num = (Integer) obj;
        int i = SupportFragment.DEFAULT_ID;
        Intrinsics.e(supportFragment, "this$0");
        View view = supportFragment.getView();
        e.b.b.a.a.C(num, "it", (FrameLayout) (view == null ? null : view.findViewById(ViewIds.waitingLayout)));
    }
}
