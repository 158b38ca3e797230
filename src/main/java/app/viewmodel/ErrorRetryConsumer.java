/*
 * On any error it receives, prints the stack trace and calls checkMirrorApi on the owning
 * LocationViewModel, so every failure moves on to that check.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

// Logs the error and falls back to checkMirrorApi
public final class ErrorRetryConsumer implements io.reactivex.functions.Consumer {
    public final /* synthetic */ LocationViewModel owner;

    @Override
    public final void accept(Object obj) {
        LocationViewModel locationViewModel = owner;
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(locationViewModel, "this$0");
        error.printStackTrace();
        // Called for every error type; the Throwable is never inspected.
        locationViewModel.checkMirrorApi();
    }

    public /* synthetic */ ErrorRetryConsumer(LocationViewModel locationViewModel) {
        this.owner = locationViewModel;
    }
}
