/*
 * One-argument callback for DeprovisionViewModel that stores the received AccountResponseItem in
 * accountLiveData and then sets loadingState to 8. Both updates use setValue, so it has to be
 * invoked on the main thread.
 */
package app.viewmodel;

import com.melnetec.vpn.model.response.AccountResponseItem;

import kotlin.jvm.functions.Function1;

// Publishes the fetched account and hides the loading state
public final class RefreshAccountLambda extends kotlin.jvm.internal.Lambda implements Function1 {
    public final DeprovisionViewModel viewModel;

    @Override
    public Object invoke(Object obj) {
        AccountResponseItem item = (AccountResponseItem) obj;
        // The item is passed on as received, so a null item reaches accountLiveData unchanged.
        viewModel.accountLiveData.setValue(item);
        viewModel.loadingState.setValue(8);
        return kotlin.Unit.INSTANCE;
    }

    public RefreshAccountLambda(DeprovisionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
