/*
 * Turns a failed password-reset request into a user-facing message in errorMessage, logs the
 * throwable and ends loading on the ResetPasswordViewModel.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.melnetec.vpn.model.response.ErrorResponseItem;

import app.data.AppUtils;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordErrorConsumer implements Consumer {
    public final ResetPasswordViewModel viewModel;

    public ResetPasswordErrorConsumer(ResetPasswordViewModel resetPasswordViewModel) {
        viewModel = resetPasswordViewModel;
    }

    @Override
    public final void accept(Object obj) {

        ResetPasswordViewModel this$0 = this.viewModel;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MutableLiveData<String> mutableLiveData = this$0.errorMessage;
        Context mContext = this$0.context;
        {
            Throwable error = (Throwable) obj;
            ErrorResponseItem errorResponse = AppUtils.Helpers.parseErrorResponse(error);

            // When the error cannot be parsed, getErrorMessage is called with a null code, so the
            // fallback text is whatever that helper returns for null.
            mutableLiveData.setValue(AppUtils.Helpers.getErrorMessage(mContext, errorResponse != null ? errorResponse.getErrorCode() : null));
            Intrinsics.checkNotNullExpressionValue(error, "error");
            error.printStackTrace();
            // Loading ends only after the error message is set.
            this$0.loadingState.setValue(8);
        }
    }

}
