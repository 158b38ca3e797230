/*
 * Handles the result of the fixed-IP health check. A "success" result saves that address as the
 * endpoint. Location is requested whatever the result, so the flow continues either way.
 */
package app.viewmodel;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.HealthResponseItem;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class HealthCheckFallbackConsumer implements Consumer {
    public final LocationViewModel owner;

    public HealthCheckFallbackConsumer(LocationViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        LocationViewModel viewModel = owner;
        HealthResponseItem healthResponseItem = (HealthResponseItem) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        if (Intrinsics.areEqual(healthResponseItem.getResult(), "success")) {
            // On any other result no endpoint is saved here.
            viewModel.saveEndpoint(MyApplication.apiAddress("https://203.0.113.8/api/"));
        }
        viewModel.requestLocation();
    }
}
