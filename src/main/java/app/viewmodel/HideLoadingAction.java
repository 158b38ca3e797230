package app.viewmodel;

import m.l_2;

// Hides loading state
public final class HideLoadingAction extends m.r.c.k_2 implements m.r.b.a {
    public final /* synthetic */ BillingViewModel viewModel;

    @Override
    public Object invoke() {
        this.viewModel.loadingState.postValue(8);
        return l_2.a;
    }

    public HideLoadingAction(BillingViewModel billingViewModel) {
        super(0);
        this.viewModel = billingViewModel;
    }
}
