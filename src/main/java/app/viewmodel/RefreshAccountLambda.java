package app.viewmodel;

import com.melnetec.vpn.model.response.AccountResponseItem;

import m.r.b.l_2;

// Publishes the fetched account and hides the loading state
public final class RefreshAccountLambda extends m.r.c.k_2 implements l_2 {
    public final DeprovisionViewModel viewModel;

    @Override
    public Object invoke(Object obj) {
        AccountResponseItem item = (AccountResponseItem) obj;
        viewModel.accountLiveData.setValue(item);
        viewModel.loadingState.setValue(8);
        return m.l_2.a;
    }

    public RefreshAccountLambda(DeprovisionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
