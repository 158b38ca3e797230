package app.viewmodel;

import com.melnetec.vpn.model.response.GeneralResponseItem;

import app.network.ApiRepository;
import j.a.q.c;
import m.r.c.j_2;

public final class TokenQueryMapper implements c {
    public final DeprovisionViewModel owner;

    public TokenQueryMapper(DeprovisionViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        DeprovisionViewModel viewModel = owner;
        GeneralResponseItem generalResponseItem = (GeneralResponseItem) obj;
        j_2.e(viewModel, "this$0");
        j_2.e(generalResponseItem, "it");
        ApiRepository networkManager = viewModel.getNetworkManager();
        String prefsRefreshToken = viewModel.getPrefs().getRefreshToken();
        if (prefsRefreshToken == null) {
            prefsRefreshToken = "";
        }
        return networkManager.revokeToken(prefsRefreshToken);
    }
}
