package app.viewmodel;

import m.r.c.j_2;

public final class PostValueRunnable implements Runnable {
    public final HomeViewModel owner;

    public PostValueRunnable(HomeViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HomeViewModel viewModel = owner;
        j_2.e(viewModel, "this$0");
        viewModel.liveData.setValue(viewModel.pendingValue);
    }
}
