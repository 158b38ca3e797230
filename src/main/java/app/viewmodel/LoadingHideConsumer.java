package app.viewmodel;

public final class LoadingHideConsumer implements j.a.q.b {
    public final DeprovisionViewModel viewModel;

    public LoadingHideConsumer(DeprovisionViewModel deprovisionViewModel) {
        this.viewModel = deprovisionViewModel;
    }

    @Override // j.a.q.b
    public final void a(Object obj) {
        LoadingViewModel loadingViewModel = this.viewModel;
        m.r.c.j_2.e(loadingViewModel, "this$0");
        loadingViewModel.loadingState.setValue(0);
    }
}
