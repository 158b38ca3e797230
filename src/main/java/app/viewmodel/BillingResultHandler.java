package app.viewmodel;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import app.data.AppPrefs;
import m.l_2;
import m.r.c.Intrinsics;

// Main billing result callback
public final class BillingResultHandler extends m.r.c.k_2 implements m.r.b.p_2 {
    public final /* synthetic */ BillingViewModel viewModel;

    @Override
    public Object A(Object obj, Object obj2) {
        e.b.a.a.h_2 billingResult = (e.b.a.a.h_2) obj;
        List list = (List) obj2;
        boolean isOk = true;
        if (billingResult == null || billingResult.a != 0) {
            isOk = false;
        }
        if (isOk) {
            if (list != null) {
                Purchase purchase = (Purchase) m.n.e_2.l(list, 0);
                if (purchase != null) {
                    BillingViewModel billingViewModel = this.viewModel;
                    AppPrefs appPrefs = billingViewModel.prefs;
                    if (appPrefs == null) {
                        Intrinsics.k("mPrefs");
                        throw null;
                    }
                    String accessToken = appPrefs.getAccessToken();
                    if (accessToken == null || accessToken.length() == 0) {
                        billingViewModel.purchaseLiveData.setValue(purchase);
                    } else {
                        String purchaseToken = purchase.getPurchaseToken();
                        Intrinsics.d(purchaseToken, "purchase.purchaseToken");
                        ArrayList<String> skus = purchase.getSkus();
                        Intrinsics.d(skus, "purchase.skus");
                        Object firstSku = m.n.e_2.i(skus);
                        Intrinsics.d(firstSku, "purchase.skus.first()");
                        BillingViewModel.submitPurchase(billingViewModel, purchaseToken, (String) firstSku);
                    }
                }
            }
        } else {
            this.viewModel.loadingState.postValue(8);
        }
        return l_2.a;
    }

    public BillingResultHandler(BillingViewModel billingViewModel) {
        super(2);
        this.viewModel = billingViewModel;
    }
}
