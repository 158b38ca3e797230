package app.viewmodel;

import com.melnetec.vpn.model.response.HealthResponseItem;

import j.a.q.b;
import m.r.c.j_2;

public final class HealthCheckRetryConsumer implements b {
    public final LocationViewModel owner;

    public HealthCheckRetryConsumer(LocationViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {
        LocationViewModel viewModel = owner;
        HealthResponseItem healthResponseItem = (HealthResponseItem) obj;
        j_2.e(viewModel, "this$0");
        if (j_2.a(healthResponseItem.getResult(), "success")) {
            viewModel.saveEndpoint("https://api.backup.example/api/");
        } else {
            viewModel.checkFallbackApi();
        }
        viewModel.requestLocation();
    }
}
