/*
 * Turns a failed purchase-related request into a message in errorMessage, logs the throwable and
 * ends loading on the PurchaseViewModel.
 */
package app.viewmodel;

import com.melnetec.v2.R;
import com.melnetec.vpn.model.response.ErrorResponseItem;

import app.data.AppUtils;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ShowErrorConsumer implements Consumer {
    public final PurchaseViewModel viewModel;

    public ShowErrorConsumer(PurchaseViewModel purchaseViewModel) {
        viewModel = purchaseViewModel;
    }

    @Override
    public final void accept(Object obj) {

        PurchaseViewModel this$0 = viewModel;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Throwable error = (Throwable) obj;
        ErrorResponseItem errorResponse = AppUtils.Helpers.parseErrorResponse(error);
        // A parsed server error yields a code-specific message; any other failure uses the generic
        // network string.
        if (errorResponse != null) {
            this$0.errorMessage.setValue(AppUtils.Helpers.getErrorMessage(this$0.getContext(), errorResponse.getErrorCode()));
        } else {
            this$0.errorMessage.setValue(this$0.getContext().getString(R.string.network_error_something_went_wrong));
        }
        error.printStackTrace();
        // Runs on both branches after the message is set.
        this$0.loadingState.setValue(8);
    }
}
