/*
 * Receives a Disposable, which it only casts and never uses, and sets the owner's loading state to
 * 0.
 */
package app.viewmodel;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingStartConsumer implements Consumer {
    public final LoadingViewModel owner;

    public LoadingStartConsumer(LoadingViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        LoadingViewModel viewModel = owner;
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // setValue is synchronous and must be called on the main thread.
        viewModel.loadingState.setValue(0);
    }
}
