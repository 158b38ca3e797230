package app.viewmodel;

import com.google.gson.Gson;
import com.melnetec.v2.R;
import com.melnetec.vpn.model.response.ErrorResponseItem;

import m.r.c.Intrinsics;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

// Consumer for failed login requests
public final class ErrorMessageConsumer2 implements j.a.q.b {
    public final /* synthetic */ LoginViewModel owner;

    @Override
    public final void a(Object obj) throws Exception {
        LoginViewModel loginViewModel = owner;
        Throwable error = (Throwable) obj;
        Intrinsics.e(loginViewModel, "this$0");
        Intrinsics.d(error, "error");
        ErrorResponseItem errorItem = null;
        if (error instanceof HttpException) {
            q.z response = ((HttpException) error).e;
            ResponseBody body;
            if (response == null) {
                body = null;
            } else {
                body = response.c;
            }
            if (body != null) {
                // Only JSON error bodies are parsed
                MediaType contentType = body.contentType();
                String type;
                if (contentType != null && (type = contentType.toString()) != null && m.x.k_2.b(type, "json", false, 2)) {
                    String json = body.string();
                    try {
                        ErrorResponseItem parsed = new Gson().fromJson(json, ErrorResponseItem.class);
                        if (parsed != null) {
                            errorItem = parsed;
                        }
                    } catch (Exception parseError) {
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
        loginViewModel.loadingState.setValue(8);
    }

    public /* synthetic */ ErrorMessageConsumer2(LoginViewModel loginViewModel) {
        this.owner = loginViewModel;
    }
}
