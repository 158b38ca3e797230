/*
 * An Rx mapping step in deprovisioning. It ignores the incoming general response except for the
 * null check. It returns whatever the repository's revokeToken call produces for the refresh token
 * stored in prefs, so revocation follows the earlier response.
 */
package app.viewmodel;

import com.melnetec.vpn.model.response.GeneralResponseItem;

import app.network.ApiRepository;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TokenQueryMapper implements Function {
    public final DeprovisionViewModel owner;

    public TokenQueryMapper(DeprovisionViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        DeprovisionViewModel viewModel = owner;
        GeneralResponseItem generalResponseItem = (GeneralResponseItem) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(generalResponseItem, "it");
        ApiRepository networkManager = viewModel.getNetworkManager();
        String prefsRefreshToken = viewModel.getPrefs().getRefreshToken();
        // A missing token becomes an empty string, so revokeToken is still called instead of
        // receiving null.
        if (prefsRefreshToken == null) {
            prefsRefreshToken = "";
        }
        return networkManager.revokeToken(prefsRefreshToken);
    }
}
