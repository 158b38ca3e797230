package app.viewmodel;

import j.a.q.b;
import m.r.c.j_2;

public final class ErrorFallbackConsumer implements b {
    public final LocationViewModel owner;

    public ErrorFallbackConsumer(LocationViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {
        LocationViewModel viewModel = owner;
        Throwable th = (Throwable) obj;
        j_2.e(viewModel, "this$0");
        th.printStackTrace();
        viewModel.checkFallbackApi();
    }
}
