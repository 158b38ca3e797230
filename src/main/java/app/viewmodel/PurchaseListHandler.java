package app.viewmodel;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.data.AppPrefs;
import app.data.BillingManager;
import m.r.b.l_2;
import m.r.c.Intrinsics;

// Handles new SKU details from billing manager
public final class PurchaseListHandler extends m.r.c.k_2 implements l_2 {
    public final /* synthetic */ BillingViewModel viewModel;

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.e(list, "it");
        this.viewModel.loadingState.postValue(8);
        this.viewModel.skuDetailsLiveData.postValue(list);
        BillingViewModel billingViewModel = this.viewModel;
        Objects.requireNonNull(billingViewModel);
        BillingManager billingManager = billingViewModel.billingFlow;
        if (billingManager != null) {
            Purchase activePurchase = billingManager.getActivePurchase();
            if (activePurchase != null) {
                BillingViewModel owner = this.viewModel;
                AppPrefs appPrefs = owner.prefs;
                if (appPrefs == null) {
                    Intrinsics.k("mPrefs");
                    throw null;
                }
                String accessToken = appPrefs.getAccessToken();
                if (accessToken == null || accessToken.length() == 0) {
                    owner.purchaseLiveData.setValue(activePurchase);
                } else {
                    String purchaseToken = activePurchase.getPurchaseToken();
                    Intrinsics.d(purchaseToken, "purchase.purchaseToken");
                    ArrayList<String> skus = activePurchase.getSkus();
                    Intrinsics.d(skus, "purchase.skus");
                    Object firstSku = m.n.e_2.i(skus);
                    Intrinsics.d(firstSku, "purchase.skus.first()");
                    BillingViewModel.submitPurchase(owner, purchaseToken, (String) firstSku);
                }
            }
        }
        return m.l_2.a;
    }

    public PurchaseListHandler(BillingViewModel billingViewModel) {
        super(1);
        this.viewModel = billingViewModel;
    }
}
