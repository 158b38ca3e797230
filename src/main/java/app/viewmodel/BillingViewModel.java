package app.viewmodel;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.request.PurchaseRequestItem;

import java.util.List;

import app.data.AppPrefs;
import app.data.BillingManager;
import app.di.AppComponent;
import app.network.ApiRepository;
import m.r.c.Intrinsics;

// Base ViewModel for in-app purchase flows
public class BillingViewModel extends BaseViewModel {
    public BillingManager billingFlow;
    public boolean purchasePending;
    public ApiRepository networkManager;
    public AppPrefs prefs;
    public final g.r.q_2<List<SkuDetails>> skuDetailsLiveData = new g.r.q_2<>();
    public final g.r.q_2<Boolean> successLiveData = new g.r.q_2<>();
    public final g.r.q_2<Purchase> purchaseLiveData = new g.r.q_2<>();
    public final g.r.q_2<Boolean> flagLiveData = new g.r.q_2<>();

    public static final void submitPurchase(BillingViewModel billingViewModel, String purchaseToken, String sku) {
        billingViewModel.loadingState.setValue(0);
        j.a.p.a disposables = billingViewModel.disposables;
        ApiRepository apiRepository = billingViewModel.networkManager;
        if (apiRepository != null) {
            disposables.c(apiRepository.makePurchase(new PurchaseRequestItem(purchaseToken, MyApplication.Companion.getInstance().getPackageName(), sku)).f(new PurchaseResponseConsumer(billingViewModel), new SubscriptionErrorConsumer(billingViewModel)));
        } else {
            Intrinsics.k("mNetworkManager");
            throw null;
        }
    }

    public final SkuDetails findSkuDetails(String sku) {
        Intrinsics.e(sku, "sku");
        List<SkuDetails> value = skuDetailsLiveData.getValue();
        if (value != null) {
            for (SkuDetails details : value) {
                if (Intrinsics.a(details.b(), sku)) {
                    return details;
                }
            }
        }
        return null;
    }

    @Override // g.r.y
    public void onCleared() {
        BillingManager billingManager = this.billingFlow;
        if (billingManager != null) {
            billingManager.endConnection();
        }
        super.onCleared();
    }

    public BillingViewModel() {
        AppComponent appComponent = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        this.networkManager = appComponent.userRepository.get();
        this.prefs = appComponent.settings.get();
    }
}
