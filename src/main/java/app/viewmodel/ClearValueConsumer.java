package app.viewmodel;

import j.a.q.b;
import m.r.c.j_2;

public final class ClearValueConsumer implements b {
    public final DeprovisionViewModel owner;

    public ClearValueConsumer(DeprovisionViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {
        DeprovisionViewModel viewModel = owner;
        j_2.e(viewModel, "this$0");
        viewModel.deprovisioned.postValue(null);
    }
}
