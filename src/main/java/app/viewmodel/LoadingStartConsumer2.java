package app.viewmodel;

import m.r.c.Intrinsics;

// Shows the loading state as soon as the request is subscribed
public final class LoadingStartConsumer2 implements j.a.q.b {
    public final /* synthetic */ PurchaseViewModel owner;

    @Override
    public final void a(Object obj) {
        LoadingViewModel loadingViewModel = owner;
        Intrinsics.e(loadingViewModel, "this$0");
        loadingViewModel.loadingState.setValue(0);
    }

    public /* synthetic */ LoadingStartConsumer2(PurchaseViewModel purchaseViewModel) {
        this.owner = purchaseViewModel;
    }
}
