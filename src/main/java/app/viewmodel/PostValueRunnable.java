/*
 * Copies the home view model's pendingValue into its live data at the moment run executes, not
 * when the runnable is built.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class PostValueRunnable implements Runnable {
    public final HomeViewModel owner;

    public PostValueRunnable(HomeViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HomeViewModel viewModel = owner;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // setValue requires the main thread, so this runnable must run there.
        viewModel.liveData.setValue(viewModel.pendingValue);
    }
}
