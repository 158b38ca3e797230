package app.viewmodel;

import android.util.Log;

import com.melnetec.vpn.model.response.HealthResponseItem;

import j.a.q.b;
import m.r.c.j_2;

public final class HealthCheckConsumer implements b {
    public final LocationViewModel owner;

    public HealthCheckConsumer(LocationViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {
        LocationViewModel viewModel = owner;
        HealthResponseItem healthResponseItem = (HealthResponseItem) obj;
        j_2.e(viewModel, "this$0");
        if (j_2.a(healthResponseItem.getResult(), "success")) {
            Log.e("url", "https://api.primary.example/api/");
            viewModel.saveEndpoint("https://api.primary.example/api/");
            viewModel.requestLocation();
            return;
        }
        viewModel.checkAlternateApi();
    }
}
