/*
 * Sets the PurchaseViewModel's loadingState to 0 when invoked, the counterpart of the error
 * consumers here that set it to 8.
 */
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

        // PurchaseViewModel is used through its LoadingViewModel type, which owns loadingState.
        LoadingViewModel viewModel = this.viewModel;

        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.loadingState.setValue(0);
    }

}
