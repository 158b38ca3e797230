package app.viewmodel;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.request.PurchaseRequestItem;

import java.util.List;

import app.data.AcknowledgePurchaseJob;
import app.data.BillingManager;
import app.network.ApiRepository;
import m.Unit;
import m.r.b.Function1;
import m.r.c.Intrinsics;
import m.r.c.Lambda;

public final class PurchaseListHandler2 extends Lambda implements Function1 {
    public final PauseViewModel viewModel;

    public PurchaseListHandler2(PauseViewModel pauseViewModel) {
        super(1);
        this.viewModel = pauseViewModel;
    }

    @Override // m.r.b.Function1
    public Object invoke(Object obj) {
        Purchase purchase;
        SkuDetails findSelectedSkuDetails;
        Intrinsics.e((List) obj, "it");
        BillingManager billingManager = this.viewModel.vpnWatcher;
        if (billingManager == null) {
            purchase = null;
        } else {
            purchase = billingManager.getPurchase();
        }
        PauseViewModel pauseViewModel = this.viewModel;
        // A purchase state of 4 means the purchase is still pending
        if (purchase != null && purchase.c.optInt("purchaseState", 1) != 4) {
            if (!purchase.c.optBoolean("acknowledged", true) && (billingManager = pauseViewModel.vpnWatcher) != null) {
                Intrinsics.e(purchase, "purchase");
                e.b.a.a.a.a_2 params = new e.b.a.a.a.a_2();
                params.a = purchase.a();
                Intrinsics.d(params, "newBuilder()\n                .setPurchaseToken(purchase.purchaseToken)");
                j.a.p.c.Z0(billingManager, null,
                        null,
                        new AcknowledgePurchaseJob(
                                billingManager, params, null), 3, null);
            }
            if (pauseViewModel.getAccountHelper().purchaseMode != 0) {
                BillingManager billingManager2 = pauseViewModel.vpnWatcher;
                if (billingManager2 != null) {
                    billingManager2.setSelectedSku(pauseViewModel.getAccountHelper().planType == 2 ? "12_months_v3" : "1_month");
                }
                BillingManager billingManager3 = pauseViewModel.vpnWatcher;
                if (billingManager3 == null) {
                    findSelectedSkuDetails = null;
                } else {
                    findSelectedSkuDetails = billingManager3.findSelectedSkuDetails();
                }
                if (findSelectedSkuDetails != null) {
                    j.a.p.a disposables = pauseViewModel.disposables;
                    ApiRepository repository = pauseViewModel.repository;
                    if (repository == null) {
                        Intrinsics.k("mNetworkManager");
                        throw null;
                    }
                    String purchaseToken = purchase.a();
                    Intrinsics.d(purchaseToken, "purchase.purchaseToken");
                    String packageName = MyApplication.Companion.getInstance().getPackageName();
                    Intrinsics.d(packageName, "MyApplication.instance.packageName");
                    String sku = findSelectedSkuDetails.b();
                    Intrinsics.d(sku, "skuDetails.sku");
                    disposables.c(repository.makePurchase2(
                            new PurchaseRequestItem(purchaseToken, packageName, sku))
                            .f(new PurchaseSuccessConsumer(pauseViewModel), Throwable::printStackTrace));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
