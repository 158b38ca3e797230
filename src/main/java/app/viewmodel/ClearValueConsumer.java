/*
 * Reacts to an Rx emission by posting null to the owning view model's deprovisioned live data,
 * ignoring whatever value arrived.
 */
package app.viewmodel;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ClearValueConsumer implements Consumer {
    public final DeprovisionViewModel owner;

    public ClearValueConsumer(DeprovisionViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        DeprovisionViewModel viewModel = owner;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // postValue is used instead of setValue, so this handler may run off the main thread.
        viewModel.deprovisioned.postValue(null);
    }
}
