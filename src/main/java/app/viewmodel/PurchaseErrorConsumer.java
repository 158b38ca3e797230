/*
 * Handles a failed purchase request: it tries to read an ErrorResponseItem from a JSON HTTP error
 * body, treats the "SubscriptionIdDuplicated" code as a completed purchase, and otherwise logs the
 * throwable and shows a generic toast. Loading ends in every case.
 */
package app.viewmodel;

import android.widget.Toast;

import com.google.gson.Gson;
import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.ErrorResponseItem;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class PurchaseErrorConsumer implements Consumer {
    public PurchaseErrorConsumer(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final PurchaseViewModel viewModel;

    @Override
    public final void accept(Object obj) throws Exception {
        PurchaseViewModel this$0 = this.viewModel;

        Throwable error = (Throwable) obj;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(error, "error");
        ErrorResponseItem errorResponseItem = null;


            Intrinsics.checkNotNullParameter(error, "throwable");
            // Only Retrofit HTTP errors carry a body; any other throwable leaves errorResponseItem
            // null and ends in the toast branch.
            if (error instanceof HttpException) {
                retrofit2.Response response = ((HttpException) error).response();
                ResponseBody responseBody = response == null ? null : response.errorBody();
                if (responseBody != null) {
                    MediaType mediaType = responseBody.contentType();
                    boolean isJson = false;
                    if (mediaType != null) {
                        String type = mediaType.toString();
                        // The content type must contain "json" in lower case; for example
                        // "application/json; charset=utf-8" passes, while a body with no content
                        // type is not parsed.
                        if (type != null && StringsKt.contains(type, "json", false)) {
                            isJson = true;
                        }
                    }
                    if (isJson) {
                        // string() reads the body once; an IOException here is not caught and
                        // leaves accept through its throws clause.
                        String jsonBodyString = responseBody.string();
                        try {
                            Gson gson = new Gson();
                            ErrorResponseItem errorResponse = (ErrorResponseItem) gson.fromJson(jsonBodyString, ErrorResponseItem.class);
                            errorResponseItem = errorResponse == null ? null : errorResponse;
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                }
            }
        String str = errorResponseItem != null ? errorResponseItem.getErrorCode() : null;
        // A duplicated subscription id means the server already holds this subscription, so the
        // flow reports completion and shows no error toast.
        if (Intrinsics.areEqual(str, "SubscriptionIdDuplicated")) {
            this$0.completed.setValue(Boolean.TRUE);
        } else {
            error.printStackTrace();
            // The application instance supplies the context, so the toast does not need an
            // activity.
            Toast.makeText(MyApplication.Companion.getInstance(), R.string.network_error_something_went_wrong, Toast.LENGTH_SHORT).show();
        }
        this$0.loadingState.setValue(8);
    }

}
