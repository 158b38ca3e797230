/*
 * Drives an in-app purchase flow. The constructor fetches the API repository and prefs from the
 * app component, marks loading and creates a BillingManager with three handlers bound to this view
 * model. Once a purchase token is known, submitPurchase sends it with the package name and sku to
 * the backend, and the response and error consumers take over. Loaded plans sit in
 * skuDetailsLiveData, where findSkuDetails looks them up. Clearing ends the billing connection
 * before the base class disposes the subscriptions.
 */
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
import kotlin.jvm.internal.Intrinsics;

// Base ViewModel for in-app purchase flows
public class BillingViewModel extends BaseViewModel {
    public BillingManager billingFlow;
    public boolean purchasePending;
    public ApiRepository networkManager;
    public AppPrefs prefs;
    public final androidx.lifecycle.MutableLiveData<List<SkuDetails>> skuDetailsLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> successLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Purchase> purchaseLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> flagLiveData = new androidx.lifecycle.MutableLiveData<>();

    public static final void submitPurchase(BillingViewModel billingViewModel, String purchaseToken, String sku) {
        // postValue rather than setValue, so this may be called from a thread other than the main
        // thread.
        billingViewModel.loadingState.postValue(0);
        io.reactivex.disposables.CompositeDisposable disposables = billingViewModel.disposables;
        ApiRepository apiRepository = billingViewModel.networkManager;
        if (apiRepository != null) {
            disposables.add(apiRepository.purchase(new PurchaseRequestItem(purchaseToken, MyApplication.Companion.getInstance().getPackageName(), sku)).subscribe(new PurchaseResponseConsumer(billingViewModel), new SubscriptionErrorConsumer(billingViewModel)));
        } else {
            // Reached only if networkManager was set to null after construction, since the
            // constructor assigns it.
            Intrinsics.throwUninitializedPropertyAccessException("mNetworkManager");
            throw null;
        }
    }

    /**
     * Scans the loaded details in order and returns the first one whose sku equals the argument,
     * or null when nothing is loaded yet or no sku matches.
     */
    public final SkuDetails findSkuDetails(String sku) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        List<SkuDetails> value = skuDetailsLiveData.getValue();
        if (value != null) {
            for (SkuDetails details : value) {
                if (Intrinsics.areEqual(details.getSku(), sku)) {
                    return details;
                }
            }
        }
        return null;
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        BillingManager billingManager = this.billingFlow;
        // Checked because the field is public and mutable, so it may have been set to null.
        if (billingManager != null) {
            billingManager.endConnection();
        }
        super.onCleared();
    }

    public BillingViewModel() {
        AppComponent appComponent = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        this.networkManager = appComponent.apiRepository.get();
        this.prefs = appComponent.settings.get();
        // connect to Play and load the plans
        this.loadingState.setValue(0);
        // loadingState is already 0 here, so isLoading reports true from the moment the view model
        // exists.
        this.billingFlow = new BillingManager(new PurchaseListHandler(this), new BillingResultHandler(this), new HideLoadingAction(this));
    }
}
