package app.viewmodel;

import com.google.gson.Gson;
import com.melnetec.v2.R;
import com.melnetec.vpn.model.response.ErrorResponseItem;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class ErrorMessageConsumer implements j.a.q.b {
    public final DeprovisionViewModel viewModel;

    public ErrorMessageConsumer(DeprovisionViewModel deprovisionViewModel) {
        this.viewModel = deprovisionViewModel;
    }

    @Override // j.a.q.b
    public final void a(Object obj) throws Exception {
        DeprovisionViewModel deprovisionViewModel = this.viewModel;
        Throwable throwable = (Throwable) obj;
        m.r.c.j_2.e(deprovisionViewModel, "this$0");
        deprovisionViewModel.loadingState.setValue(8);
        m.r.c.j_2.d(throwable, "error");
        m.r.c.j_2.e(throwable, "throwable");
        ErrorResponseItem errorResponseItem = null;
        if (throwable instanceof HttpException) {
            q.z response = ((HttpException) throwable).e;
            ResponseBody responseBody = response == null ? null : response.c;
            if (responseBody != null) {
                MediaType mediaType = responseBody.contentType();
                if (mediaType != null && m.x.k_2.b(mediaType.toString(), "json", false, 2)) {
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
            deprovisionViewModel.errorMessage.setValue(null);
        } else {
            deprovisionViewModel.errorMessage.setValue(deprovisionViewModel.mContext.getString(R.string.network_error_something_went_wrong));
        }
        throwable.printStackTrace();
    }
}
