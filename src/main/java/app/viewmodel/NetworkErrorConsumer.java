/*
 * Rx error consumer for the billing view model. It ends loading by setting the state to 8 and
 * shows a short toast with the generic network error string.
 */
package app.viewmodel;

import android.widget.Toast;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;

public final class NetworkErrorConsumer implements io.reactivex.functions.Consumer {
    public final BillingViewModel viewModel;

    public NetworkErrorConsumer(BillingViewModel billingViewModel) {
        this.viewModel = billingViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        LoadingViewModel loadingViewModel = this.viewModel;
        Throwable throwable = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadingViewModel, "this$0");
        loadingViewModel.loadingState.setValue(8);
        // Every kind of failure produces this same toast, and the throwable's details are neither
        // shown nor printed.
        Toast.makeText(MyApplication.Companion.b(), R.string.network_error_something_went_wrong, Toast.LENGTH_SHORT).show();
    }
}
