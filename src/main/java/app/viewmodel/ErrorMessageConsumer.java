/*
 * Turns an error from a reactive stream into a user-facing message on a DeprovisionViewModel. It
 * first updates the view model's loadingState. For an HTTP error whose error body has a JSON
 * content type, it parses that body with Gson into an ErrorResponseItem and publishes its message
 * to errorMessage. In every other case it publishes a generic string resource instead.
 */
package app.viewmodel;

import com.google.gson.Gson;
import com.melnetec.v2.R;
import com.melnetec.vpn.model.response.ErrorResponseItem;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class ErrorMessageConsumer implements io.reactivex.functions.Consumer {
    /**
     * Each error updates this view model's loadingState and errorMessage, and the fallback text is
     * read from its context.
     */
    public final DeprovisionViewModel viewModel;

    public ErrorMessageConsumer(DeprovisionViewModel deprovisionViewModel) {
        this.viewModel = deprovisionViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        DeprovisionViewModel deprovisionViewModel = this.viewModel;
        Throwable throwable = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deprovisionViewModel, "this$0");
        deprovisionViewModel.loadingState.setValue(8);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "error");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
        ErrorResponseItem errorResponseItem = null;
        if (throwable instanceof HttpException) {
            retrofit2.Response response = ((HttpException) throwable).response();
            ResponseBody responseBody = response == null ? null : response.errorBody();
            if (responseBody != null) {
                MediaType mediaType = responseBody.contentType();
                // The match is case-sensitive, so "application/json" is accepted but "JSON" is
                // not.
                if (mediaType != null && kotlin.text.StringsKt.contains(mediaType.toString(), "json", false)) {
                    // The body is read before the try, so a failure while reading it propagates
                    // out of accept instead of being caught below.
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
        if (errorResponseItem != null) {
            deprovisionViewModel.errorMessage.setValue(errorResponseItem.getErrorMessage());
        } else {
            // This is reached for errors that are not HTTP errors, have no error body, are not
            // JSON, or whose parse failed or returned null.
            deprovisionViewModel.errorMessage.setValue(deprovisionViewModel.context.getString(R.string.network_error_something_went_wrong));
        }
        throwable.printStackTrace();
    }
}
