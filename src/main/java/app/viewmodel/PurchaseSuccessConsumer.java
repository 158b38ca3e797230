package app.viewmodel;

import m.r.c.Intrinsics;

// Consumes the result of a successful purchase
public final class PurchaseSuccessConsumer implements j.a.q.b {
    public final /* synthetic */ PauseViewModel owner;

    @Override
    public final void a(Object obj) {
        PauseViewModel pauseViewModel = owner;
        Intrinsics.e(pauseViewModel, "this$0");
        pauseViewModel.getAccountHelper().fetchAccount(new ViewModelStateLambda(pauseViewModel));
    }

    public /* synthetic */ PurchaseSuccessConsumer(PauseViewModel pauseViewModel) {
        this.owner = pauseViewModel;
    }
}
