/*
 * Completes a server purchase response for BillingViewModel. It sets the loading state to 8 and
 * shows a long toast when the error code is "SubscriptionIdDuplicated".
 */
package app.viewmodel;

import android.widget.Toast;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.PurchaseResponseItem;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResponseConsumer implements io.reactivex.functions.Consumer {
    public final BillingViewModel viewModel;

    @Override  // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        BillingViewModel billingViewModel = this.viewModel;
        PurchaseResponseItem it = (PurchaseResponseItem) obj;
        Intrinsics.checkNotNullParameter(billingViewModel, "this$0");
        billingViewModel.loadingState.setValue(8);
        if (Intrinsics.areEqual(it.getErrorCode(), "SubscriptionIdDuplicated")) {
            Toast.makeText(MyApplication.Companion.getInstance(), R.string.sign_up_error_for_paid_subscriber, 1).show();
        }
        // Success is set even after the duplicate-subscription error, so every response reaching
        // this consumer ends as success.
        billingViewModel.successLiveData.setValue(Boolean.TRUE);
    }

    public PurchaseResponseConsumer(BillingViewModel billingViewModel) {
        this.viewModel = billingViewModel;
    }
}
