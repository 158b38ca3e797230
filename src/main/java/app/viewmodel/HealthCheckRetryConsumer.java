/*
 * Handles the result of the backup API health check. A "success" result saves the backup address
 * as the endpoint. Any other result starts the fallback check.
 */
package app.viewmodel;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.HealthResponseItem;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class HealthCheckRetryConsumer implements Consumer {
    public final LocationViewModel owner;

    public HealthCheckRetryConsumer(LocationViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        LocationViewModel viewModel = owner;
        HealthResponseItem healthResponseItem = (HealthResponseItem) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        if (Intrinsics.areEqual(healthResponseItem.getResult(), "success")) {
            viewModel.saveEndpoint(MyApplication.apiAddress("https://api.backup.example/api/"));
        } else {
            viewModel.checkFallbackApi();
        }
        // This runs on both branches; on failure it runs after checkFallbackApi has been called.
        viewModel.requestLocation();
    }
}
