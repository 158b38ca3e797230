/*
 * Rx consumer that sets the deprovision view model's loading state to 0 whenever it receives any
 * value, ignoring the value itself.
 */
package app.viewmodel;

public final class LoadingHideConsumer implements io.reactivex.functions.Consumer {
    public final DeprovisionViewModel viewModel;

    public LoadingHideConsumer(DeprovisionViewModel deprovisionViewModel) {
        this.viewModel = deprovisionViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // The view model is used through its LoadingViewModel supertype.
        LoadingViewModel loadingViewModel = this.viewModel;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadingViewModel, "this$0");
        loadingViewModel.loadingState.setValue(0);
    }
}
