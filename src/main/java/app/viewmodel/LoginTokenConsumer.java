/*
 * Handles a successful login made during a purchase flow. It saves the returned access and refresh
 * tokens into the view model's prefs, then sends a purchase request carrying the captured token,
 * the app's package name and the sku. The purchase result goes to PurchaseLocationsRefreshConsumer
 * and any error goes to PurchaseErrorConsumer. The subscription joins the view model's
 * disposables, so it is disposed with them.
 */
package app.viewmodel;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.request.PurchaseRequestItem;
import com.melnetec.vpn.model.response.LoginResponseItem;

import app.data.AppPrefs;
import app.network.ApiRepository;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LoginTokenConsumer implements Consumer {
    public LoginTokenConsumer(PurchaseViewModel v, String t, String sky) {
        viewModel = v;
        this.token = t;
        this.sku = sky;
    }

    public final PurchaseViewModel viewModel;
    public final String token;
    public final String sku;

    @Override
    public final void accept(Object obj) {
        PurchaseViewModel viewModel = this.viewModel;
        String token = this.token;
        String sku = this.sku;

        // The cast throws ClassCastException if the stream emits anything other than a
        // LoginResponseItem.
        LoginResponseItem loginResponse = (LoginResponseItem) obj;


        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(token, "$token");
        Intrinsics.checkNotNullParameter(sku, "$sku");

        AppPrefs mPrefs = viewModel.prefs;
        // Both tokens are stored before the purchase call starts, and a null getData() would throw
        // here.
        mPrefs.setAccessToken(loginResponse.getData().getAccessToken());
        AppPrefs mPrefs2 = viewModel.prefs;
        mPrefs2.setRefreshToken(loginResponse.getData().getRefreshToken());

        io.reactivex.disposables.CompositeDisposable disposables = viewModel.disposables;
        ApiRepository apiRepository = viewModel.networkManager;

        MyApplication instance = MyApplication.Companion.getInstance();
        String packageName = instance.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "MyApplication.instance.packageName");

        disposables.add(apiRepository
                .purchase(new PurchaseRequestItem(token, packageName, sku))
                .subscribe(new PurchaseLocationsRefreshConsumer(viewModel), new PurchaseErrorConsumer(viewModel)));
    }

}
