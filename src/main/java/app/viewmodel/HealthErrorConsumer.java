/*
 * An error handler for a health check. It prints the stack trace and still requests location, so a
 * failed request does not stop the flow.
 */
package app.viewmodel;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class HealthErrorConsumer implements Consumer {
    public final LocationViewModel owner;

    public HealthErrorConsumer(LocationViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        LocationViewModel viewModel = owner;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        th.printStackTrace();
        viewModel.requestLocation();
    }
}
