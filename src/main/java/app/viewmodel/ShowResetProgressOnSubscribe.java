/*
 * Sets the ResetPasswordViewModel's loadingState to 0 when invoked, paired with the reset
 * consumers here that set it to 8.
 */
package app.viewmodel;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ShowResetProgressOnSubscribe implements Consumer {
    public final ResetPasswordViewModel viewModel;

    public ShowResetProgressOnSubscribe(ResetPasswordViewModel resetPasswordViewModel) {
        viewModel = resetPasswordViewModel;
    }

    @Override
    public final void accept(Object obj) {


        LoadingViewModel this$0 = this.viewModel;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The value received by accept is ignored; only the loading state changes.
        this$0.loadingState.setValue(0);
    }

}
