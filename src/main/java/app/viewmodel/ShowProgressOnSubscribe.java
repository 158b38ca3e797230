package app.viewmodel;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ShowProgressOnSubscribe implements Consumer {
    public final PurchaseViewModel viewModel;

    public ShowProgressOnSubscribe(PurchaseViewModel purchaseViewModel) {
        viewModel = purchaseViewModel;
    }

    @Override
    public final void accept(Object obj) {

        BaseNetworkViewModel viewModel = this.viewModel;

        Intrinsics.e(viewModel, "this$0");
        viewModel.loadingState.setValue(0);
    }

}
