/*
 * Handles an error from a billing Rx chain. It parses a JSON error body from an HTTP failure,
 * raises a flag when the error code is "SubscriptionIdDuplicated", and otherwise prints the error
 * and shows a generic toast. Loading state is set to 8 at the end on both paths.
 */
package app.viewmodel;

import android.widget.Toast;

import com.google.gson.Gson;
import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.ErrorResponseItem;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class SubscriptionErrorConsumer implements io.reactivex.functions.Consumer {
    public final BillingViewModel viewModel;

    public SubscriptionErrorConsumer(BillingViewModel billingViewModel) {
        this.viewModel = billingViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        BillingViewModel billingViewModel = this.viewModel;
        Throwable throwable = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingViewModel, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "error");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
        ErrorResponseItem errorResponseItem = null;
        // Parsing matches the deprovision handler: only an HttpException with an error body whose
        // content type contains lowercase "json" is read, and a Gson failure leaves the item null.
        if (throwable instanceof HttpException) {
            retrofit2.Response response = ((HttpException) throwable).response();
            ResponseBody responseBody = response == null ? null : response.errorBody();
            if (responseBody != null) {
                MediaType mediaType = responseBody.contentType();
                if (mediaType != null && kotlin.text.StringsKt.contains(mediaType.toString(), "json", false)) {
                    // This read sits outside the try, so a read failure here leaves accept early
                    // and skips the loading update at the end.
                    String string = responseBody.string();
                    try {
                        Gson gson = new Gson();
                        errorResponseItem = (ErrorResponseItem) gson.fromJson(string, ErrorResponseItem.class);
                        if (errorResponseItem == null) {
                            errorResponseItem = null;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        // areEqual handles null: with no parsed item the code is null, the comparison is false,
        // and the toast branch runs. With the code "SubscriptionIdDuplicated", flagLiveData
        // becomes true and no toast is shown.
        if (kotlin.jvm.internal.Intrinsics.areEqual(errorResponseItem == null ? null : errorResponseItem.getErrorCode(), "SubscriptionIdDuplicated")) {
            billingViewModel.flagLiveData.setValue(Boolean.TRUE);
        } else {
            throwable.printStackTrace();
            Toast.makeText(MyApplication.Companion.b(), R.string.network_error_something_went_wrong, Toast.LENGTH_SHORT).show();
        }
        billingViewModel.loadingState.setValue(8);
    }
}
