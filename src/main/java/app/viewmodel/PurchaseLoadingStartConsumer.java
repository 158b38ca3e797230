package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

// Shows the loading state as soon as the request is subscribed
public final class PurchaseLoadingStartConsumer implements io.reactivex.functions.Consumer {
    public final /* synthetic */ PurchaseViewModel owner;

    @Override
    public final void accept(Object obj) {
        LoadingViewModel loadingViewModel = owner;
        Intrinsics.checkNotNullParameter(loadingViewModel, "this$0");
        // Set to 0 on subscribe; PurchaseLocationsRefreshConsumer sets it to 8 on success.
        loadingViewModel.loadingState.setValue(0);
    }

    public /* synthetic */ PurchaseLoadingStartConsumer(PurchaseViewModel purchaseViewModel) {
        this.owner = purchaseViewModel;
    }
}
