package app.viewmodel;

import m.r.c.Intrinsics;

// Logs the error and falls back to checkPxtApi
public final class ErrorRetryConsumer implements j.a.q.b {
    public final /* synthetic */ LocationViewModel owner;

    @Override
    public final void a(Object obj) {
        LocationViewModel locationViewModel = owner;
        Throwable error = (Throwable) obj;
        Intrinsics.e(locationViewModel, "this$0");
        error.printStackTrace();
        locationViewModel.checkPxtApi();
    }

    public /* synthetic */ ErrorRetryConsumer(LocationViewModel locationViewModel) {
        this.owner = locationViewModel;
    }
}
