package app.viewmodel;

import j.a.q.b;
import m.r.c.j_2;

public final class LoadingStartConsumer implements b {
    public final LoadingViewModel owner;

    public LoadingStartConsumer(LoadingViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {
        LoadingViewModel viewModel = owner;
        j.a.p.b disposable = (j.a.p.b) obj;
        j_2.e(viewModel, "this$0");
        viewModel.loadingState.setValue(0);
    }
}
