/*
 * Rx mapping step for the deprovision view model. When a GeneralResponseItem arrives, it ignores
 * the item's contents and returns the result of revoking the stored access token, so the next
 * stage of the chain receives that call's result.
 */
package app.viewmodel;

import app.network.ApiRepository;

import com.melnetec.vpn.model.response.GeneralResponseItem;

public final class SubscriptionMapper implements io.reactivex.functions.Function {
    public final DeprovisionViewModel viewModel;

    public SubscriptionMapper(DeprovisionViewModel deprovisionViewModel) {
        this.viewModel = deprovisionViewModel;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        DeprovisionViewModel deprovisionViewModel = this.viewModel;
        GeneralResponseItem generalResponseItem = (GeneralResponseItem) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deprovisionViewModel, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(generalResponseItem, "it");
        ApiRepository networkManager = deprovisionViewModel.getNetworkManager();
        // A missing token is replaced by an empty string, so revokeToken never receives null.
        String accessToken = deprovisionViewModel.getPrefs().getAccessToken();
        if (accessToken == null) {
            accessToken = "";
        }
        return networkManager.revokeToken(accessToken);
    }
}
