package app.viewmodel;

import app.network.ApiRepository;

import com.melnetec.vpn.model.response.GeneralResponseItem;

public final class SubscriptionMapper implements j.a.q.c {
    public final DeprovisionViewModel viewModel;

    public SubscriptionMapper(DeprovisionViewModel deprovisionViewModel) {
        this.viewModel = deprovisionViewModel;
    }

    @Override // j.a.q.c
    public final Object apply(Object obj) {
        DeprovisionViewModel deprovisionViewModel = this.viewModel;
        GeneralResponseItem generalResponseItem = (GeneralResponseItem) obj;
        m.r.c.j_2.e(deprovisionViewModel, "this$0");
        m.r.c.j_2.e(generalResponseItem, "it");
        ApiRepository networkManager = deprovisionViewModel.getNetworkManager();
        String accessToken = deprovisionViewModel.getPrefs().getAccessToken();
        if (accessToken == null) {
            accessToken = "";
        }
        return networkManager.revokeToken(accessToken);
    }
}
