/*
 * On success, ignores the emitted value and asks PauseViewModel's account helper to fetch the
 * account. The result goes to a ViewModelStateLambda bound to the same view model.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

// Consumes the result of a successful purchase
public final class PurchaseSuccessConsumer implements io.reactivex.functions.Consumer {
    public final /* synthetic */ PauseViewModel owner;

    @Override
    public final void accept(Object obj) {
        PauseViewModel pauseViewModel = owner;
        Intrinsics.checkNotNullParameter(pauseViewModel, "this$0");
        // obj is never read; only the arrival of a value triggers the fetch.
        pauseViewModel.getAccountHelper().fetchAccount(new ViewModelStateLambda(pauseViewModel));
    }

    public /* synthetic */ PurchaseSuccessConsumer(PauseViewModel pauseViewModel) {
        this.owner = pauseViewModel;
    }
}
