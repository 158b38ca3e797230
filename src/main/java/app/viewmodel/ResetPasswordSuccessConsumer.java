/*
 * Handles a successful password-reset request by ending loading and publishing the response on the
 * ResetPasswordViewModel.
 */
package app.viewmodel;

import com.melnetec.vpn.model.response.ResetPasswordResponseItem;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordSuccessConsumer implements Consumer {

    public final ResetPasswordViewModel viewModel;

    public ResetPasswordSuccessConsumer(ResetPasswordViewModel resetPasswordViewModel) {
        viewModel = resetPasswordViewModel;
    }

    @Override
    public final void accept(Object obj) {

        ResetPasswordViewModel this$0 = this.viewModel;

        ResetPasswordResponseItem resetPasswordResponse = (ResetPasswordResponseItem) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Loading is ended before the result is published, so observers reacting to the result
        // already see loading finished.
        this$0.loadingState.setValue(8);
        this$0.resetPasswordResult.setValue(resetPasswordResponse);
    }

}
