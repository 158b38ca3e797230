/*
 * Reacts to a successful purchase response by refreshing locations, then setting the view model's
 * loadingState to 8 and loading to true; the response itself is never read. If locationRepository
 * is null it throws an uninitialized-property exception instead, and no LiveData changes.
 */
package app.viewmodel;

import com.melnetec.vpn.model.response.PurchaseResponseItem;

import app.data.LocationRepository;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseLocationsRefreshConsumer implements Consumer {

    public final PurchaseViewModel viewModel;

    public PurchaseLocationsRefreshConsumer(PurchaseViewModel purchaseViewModel) {
        viewModel = purchaseViewModel;
    }

    @Override
    public final void accept(Object obj) {
        PurchaseViewModel this$0 = this.viewModel;


        // The cast still throws ClassCastException for any other type, even though the value is
        // unused.
        PurchaseResponseItem purchaseResponse = (PurchaseResponseItem) obj;

        Intrinsics.checkNotNullParameter(this$0, "this$0");

        LocationRepository mVpnLocationHelper = this$0.locationRepository;
        if (mVpnLocationHelper != null) {
            mVpnLocationHelper.refreshLocations(false);
            this$0.loadingState.setValue(8);
            this$0.loading.setValue(Boolean.TRUE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mVpnLocationHelper");
            throw null;
        }
    }

}
