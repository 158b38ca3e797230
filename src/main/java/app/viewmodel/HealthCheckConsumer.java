/*
 * Handles the result of the primary API health check. A "success" result logs the primary address,
 * saves it as the endpoint and requests location. Any other result only hands off to the mirror
 * check.
 */
package app.viewmodel;

import android.util.Log;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.HealthResponseItem;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class HealthCheckConsumer implements Consumer {
    public final LocationViewModel owner;

    public HealthCheckConsumer(LocationViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        LocationViewModel viewModel = owner;
        HealthResponseItem healthResponseItem = (HealthResponseItem) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // areEqual treats null as a value, so a missing result counts as failure and goes to the
        // mirror check.
        if (Intrinsics.areEqual(healthResponseItem.getResult(), "success")) {
            Log.e("url", "https://api.primary.example/api/");
            viewModel.saveEndpoint(MyApplication.apiAddress("https://api.primary.example/api/"));
            viewModel.requestLocation();
            // The return stops the mirror check from also running after a success.
            return;
        }
        viewModel.checkMirrorApi();
    }
}
