/*
 * Turns a failed login request into a user-facing message on the owning LoginViewModel and ends
 * its loading state. For an HTTP error with a JSON body, the body is parsed with Gson into an
 * ErrorResponseItem and its message is shown. Every other case, including a parse failure, a
 * non-JSON body or a non-HTTP error, shows a generic network error string.
 */
package app.viewmodel;

import com.google.gson.Gson;
import com.melnetec.v2.R;
import com.melnetec.vpn.model.response.ErrorResponseItem;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

// Consumer for failed login requests
public final class LoginErrorConsumer implements io.reactivex.functions.Consumer {
    public final /* synthetic */ LoginViewModel owner;

    @Override
    public final void accept(Object obj) throws Exception {
        LoginViewModel loginViewModel = owner;
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(loginViewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(error, "error");
        ErrorResponseItem errorItem = null;
        // Only HTTP errors carry a response body to read; other errors go straight to the generic
        // message.
        if (error instanceof HttpException) {
            retrofit2.Response response = ((HttpException) error).response();
            ResponseBody body;
            if (response == null) {
                body = null;
            } else {
                body = response.errorBody();
            }
            if (body != null) {
                // Only JSON error bodies are parsed
                MediaType contentType = body.contentType();
                String type;
                // Case-sensitive substring match, so a content type such as application/json;
                // charset=utf-8 passes, while a type with no json in it is skipped.
                if (contentType != null && (type = contentType.toString()) != null && kotlin.text.StringsKt.contains(type, "json", false)) {
                    // Reading the body consumes it, so it can be read only once.
                    String json = body.string();
                    try {
                        ErrorResponseItem parsed = new Gson().fromJson(json, ErrorResponseItem.class);
                        if (parsed != null) {
                            errorItem = parsed;
                        }
                    } catch (Exception parseError) {
                        // A malformed body is logged and leaves errorItem null, which selects the
                        // generic message.
                        parseError.printStackTrace();
                    }
                }
            }
        }
        if (errorItem != null) {
            loginViewModel.errorMessage.setValue(errorItem.getErrorMessage());
        } else {
            loginViewModel.errorMessage.setValue(loginViewModel.getContext().getString(R.string.network_error_something_went_wrong));
        }
        error.printStackTrace();
        // Any value other than 0 makes isLoading return false, ending the loading state after the
        // message is set.
        loginViewModel.loadingState.setValue(8);
    }

    public /* synthetic */ LoginErrorConsumer(LoginViewModel loginViewModel) {
        this.owner = loginViewModel;
    }
}
