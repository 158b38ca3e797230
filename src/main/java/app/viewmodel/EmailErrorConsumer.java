/*
 * Handles an error for PurchaseViewModel by turning the Throwable into a message in errorMessage.
 * It then prints the stack trace and sets loadingState to 8.
 */
package app.viewmodel;

import com.melnetec.v2.R;
import com.melnetec.vpn.model.response.ErrorResponseItem;

import app.data.AppUtils;
import kotlin.jvm.internal.Intrinsics;

// Error handling for email subscription
public final class EmailErrorConsumer implements io.reactivex.functions.Consumer {
    public final /* synthetic */ PurchaseViewModel owner;

    @Override
    public final void accept(Object obj) {
        PurchaseViewModel purchaseViewModel = owner;
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(purchaseViewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(error, "error");
        // When parseErrorResponse returns an item, its error code picks the message through
        // getErrorMessage; a null result falls back to the generic network error string.
        ErrorResponseItem errorItem = AppUtils.Helpers.parseErrorResponse(error);
        if (errorItem != null) {
            purchaseViewModel.errorMessage.setValue(AppUtils.Helpers.getErrorMessage(purchaseViewModel.getContext(), errorItem.getErrorCode()));
        } else {
            purchaseViewModel.errorMessage.setValue(purchaseViewModel.getContext().getString(R.string.network_error_something_went_wrong));
        }
        error.printStackTrace();
        // Both branches reach this line after the message is set; setValue means this consumer has
        // to run on the main thread.
        purchaseViewModel.loadingState.setValue(8);
    }

    public /* synthetic */ EmailErrorConsumer(PurchaseViewModel purchaseViewModel) {
        this.owner = purchaseViewModel;
    }
}
