/*
 * Handles the email response for PurchaseViewModel. A "success" result sets loading to true,
 * unless billingManager already holds an active purchase, in which case the paid-subscriber error
 * is shown instead. Any other result shows the generic network error, and loadingState is set to 8
 * in every case.
 */
package app.viewmodel;

import com.melnetec.v2.R;
import com.melnetec.vpn.model.response.EmailResponseItem;

import kotlin.jvm.internal.Intrinsics;

// Handles the email sign-up response
public final class EmailSuccessConsumer implements io.reactivex.functions.Consumer {
    public final /* synthetic */ PurchaseViewModel owner;

    @Override
    public final void accept(Object obj) {
        PurchaseViewModel purchaseViewModel = owner;
        EmailResponseItem emailResponseItem = (EmailResponseItem) obj;
        Intrinsics.checkNotNullParameter(purchaseViewModel, "this$0");
        // areEqual tolerates null, so a null result takes the generic error branch rather than
        // throwing.
        if (Intrinsics.areEqual(emailResponseItem.getResult(), "success")) {
            // An active purchase turns a successful sign-up into an error message and leaves
            // loading untouched.
            if (purchaseViewModel.billingManager.getActivePurchase() == null) {
                purchaseViewModel.loading.setValue(Boolean.TRUE);
            } else {
                purchaseViewModel.errorMessage.setValue(purchaseViewModel.getContext().getString(R.string.sign_up_error_for_paid_subscriber));
            }
        } else {
            purchaseViewModel.errorMessage.setValue(purchaseViewModel.getContext().getString(R.string.network_error_something_went_wrong));
        }
        // Runs after every branch, so loadingState returns to 8 whichever message was chosen.
        purchaseViewModel.loadingState.setValue(8);
    }

    public /* synthetic */ EmailSuccessConsumer(PurchaseViewModel purchaseViewModel) {
        this.owner = purchaseViewModel;
    }
}
