/*
 * Receives decoded QR codes from the barcode scanner and sends the decoded text to the authorise
 * endpoint as a TV login uuid. A scan is ignored while the view model reports loading or when the
 * text equals the last uuid sent. A new uuid is stored on the view model and loadingState is set
 * to 0. The request is then built on the view model's repository, run on the IO scheduler and
 * observed on the main thread. Success goes to TvAuthResultConsumer and errors go to
 * LoginErrorToastConsumer.
 */
package app.ui.listeners;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.activity.ScanQRActivity;
import com.melnetec.vpn.model.request.TVAuthRequestItem;
import app.network.ApiRepository;
import app.viewmodel.ConfigViewModel;
import app.viewmodel.LoginErrorToastConsumer;
import app.viewmodel.TvAuthResultConsumer;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ScanQrAuthorizeListener implements com.journeyapps.barcodescanner.BarcodeCallback {
    public final ConfigViewModel viewModel;
    public final ScanQRActivity activity;

    public ScanQrAuthorizeListener(ConfigViewModel viewModel, ScanQRActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void possibleResultPoints(List list) {
        // Result points are passed to the interface's default handling; only full decode results
        // are acted on.
        com.journeyapps.barcodescanner.BarcodeCallback.super.possibleResultPoints(list);
    }

    @Override
    public final void barcodeResult(com.journeyapps.barcodescanner.BarcodeResult barcodeResult) {
        ConfigViewModel viewModel = this.viewModel;
        ScanQRActivity activity = this.activity;
        int i = ScanQRActivity.initialMode;
        Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String uuid = barcodeResult.getText();
        Intrinsics.checkNotNullExpressionValue(uuid, "it.text");
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Boolean value = viewModel.loading.getValue();
        Boolean bool = Boolean.TRUE;
        // For example, scanning the same code twice sends one request, because the second scan
        // matches the stored uuid; a failed request also leaves that uuid stored.
        if (!Intrinsics.areEqual((Object) value, (Object) bool) && !Intrinsics.areEqual((Object) viewModel.value, (Object) uuid)) {
            // The uuid is recorded before the request starts, so repeated scans of the same code
            // received before any response are dropped by the check above.
            viewModel.value = uuid;
            viewModel.loadingState.setValue(0);
            ApiRepository networkManager = viewModel.repository;
            if (networkManager != null) {
                Intrinsics.checkNotNullParameter(uuid, "uuid");
                // The URL is the application's base URL with "v1/web/authorize" appended, and the
                // uuid is carried in the request body.
                io.reactivex.Observable request = networkManager.apiService.tvAuth(Intrinsics.stringPlus(MyApplication.Companion.getBaseUrl(), "v1/web/authorize"), new TVAuthRequestItem(uuid)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                Intrinsics.checkNotNullExpressionValue(request, "apiService.makeTVAuth(\n            \"${MyApplication.getBaseUrl()}v1/web/authorize\",\n            TVAuthRequestItem(uuid)\n        )\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
                request.subscribe(new TvAuthResultConsumer(viewModel, activity), new LoginErrorToastConsumer(activity, viewModel));
                return;
            }
            // If the repository was never set, this throws UninitializedPropertyAccessException,
            // and no request is sent.
            Intrinsics.throwUninitializedPropertyAccessException("mNetworkManager");
            throw null;
        }
    }
}
