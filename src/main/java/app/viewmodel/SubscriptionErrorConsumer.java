package app.viewmodel;

import android.widget.Toast;

import com.google.gson.Gson;
import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.ErrorResponseItem;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class SubscriptionErrorConsumer implements j.a.q.b {
    public final BillingViewModel viewModel;

    public SubscriptionErrorConsumer(BillingViewModel billingViewModel) {
        this.viewModel = billingViewModel;
    }

    @Override // j.a.q.b
    public final void a(Object obj) throws Exception {
        BillingViewModel billingViewModel = this.viewModel;
        Throwable throwable = (Throwable) obj;
        m.r.c.j_2.e(billingViewModel, "this$0");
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
        if (m.r.c.j_2.a(errorResponseItem == null ? null : errorResponseItem.getErrorCode(), "SubscriptionIdDuplicated")) {
            billingViewModel.flagLiveData.setValue(Boolean.TRUE);
        } else {
            throwable.printStackTrace();
            Toast.makeText(MyApplication.Companion.b(), R.string.network_error_something_went_wrong, Toast.LENGTH_SHORT).show();
        }
        billingViewModel.loadingState.setValue(8);
    }
}
