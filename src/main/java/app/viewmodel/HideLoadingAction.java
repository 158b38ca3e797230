/*
 * Zero-argument callback that posts 8 to the BillingViewModel's loadingState and returns Unit;
 * postValue lets it run from any thread.
 */
package app.viewmodel;

import kotlin.Unit;

// Hides loading state
public final class HideLoadingAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ BillingViewModel viewModel;

    @Override
    public Object invoke() {
        this.viewModel.loadingState.postValue(8);
        return Unit.INSTANCE;
    }

    public HideLoadingAction(BillingViewModel billingViewModel) {
        // Arity 0 matches invoke's empty parameter list.
        super(0);
        this.viewModel = billingViewModel;
    }
}
