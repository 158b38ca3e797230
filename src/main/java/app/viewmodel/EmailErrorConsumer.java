package app.viewmodel;

import com.melnetec.v2.R;
import com.melnetec.vpn.model.response.ErrorResponseItem;

import app.data.AppUtils;
import m.r.c.Intrinsics;

// Error handling for email subscription
public final class EmailErrorConsumer implements j.a.q.b {
    public final /* synthetic */ PurchaseViewModel owner;

    @Override
    public final void a(Object obj) {
        PurchaseViewModel purchaseViewModel = owner;
        Throwable error = (Throwable) obj;
        Intrinsics.e(purchaseViewModel, "this$0");
        Intrinsics.d(error, "error");
        ErrorResponseItem errorItem = AppUtils.helpers.parseErrorResponse(error);
        if (errorItem != null) {
            purchaseViewModel.errorMessage.setValue(AppUtils.helpers.getErrorMessage(purchaseViewModel.getContext(), errorItem.getErrorCode()));
        } else {
            purchaseViewModel.errorMessage.setValue(purchaseViewModel.getContext().getString(R.string.network_error_something_went_wrong));
        }
        error.printStackTrace();
        purchaseViewModel.loadingState.setValue(8);
    }

    public /* synthetic */ EmailErrorConsumer(PurchaseViewModel purchaseViewModel) {
        this.owner = purchaseViewModel;
    }
}
