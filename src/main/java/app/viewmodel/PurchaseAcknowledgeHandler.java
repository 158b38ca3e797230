/*
 * Handles the billing manager's active purchase whenever this callback runs. If the purchase's
 * state is not 2, it acknowledges the purchase when needed. For a non-zero period index, it then
 * picks a SKU from the plan index and reports the purchase to the server. The acknowledgement runs
 * as a coroutine launched in the billing manager, and the server report is an Rx subscription kept
 * in the view model's disposables. Every path returns Unit.
 */
package app.viewmodel;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.request.PurchaseRequestItem;

import java.util.List;

import app.data.AcknowledgePurchaseJob;
import app.data.BillingManager;
import app.network.ApiRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin function object of arity one, which is why the constructor passes 1 to Lambda.
 */
public final class PurchaseAcknowledgeHandler extends Lambda implements Function1 {
    public final PauseViewModel viewModel;

    public PurchaseAcknowledgeHandler(PauseViewModel pauseViewModel) {
        super(1);
        this.viewModel = pauseViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Purchase purchase;
        SkuDetails findSelectedSkuDetails;
        // The list argument is only null-checked. The purchase to handle is read from the billing
        // manager, so a null manager means nothing happens.
        Intrinsics.checkNotNullParameter((List) obj, "it");
        BillingManager billingManager = this.viewModel.vpnWatcher;
        if (billingManager == null) {
            purchase = null;
        } else {
            purchase = billingManager.getActivePurchase();
        }
        PauseViewModel pauseViewModel = this.viewModel;
        // A purchase state of 4 means the purchase is still pending
        if (purchase != null && purchase.getPurchaseState() != 2) {
            // Acknowledgement starts only for a purchase not yet acknowledged. The server report
            // below runs either way.
            if (!purchase.isAcknowledged() && (billingManager = pauseViewModel.vpnWatcher) != null) {
                Intrinsics.checkNotNullParameter(purchase, "purchase");
                com.android.billingclient.api.AcknowledgePurchaseParams.Builder params = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder();
                params.setPurchaseToken(purchase.getPurchaseToken());
                Intrinsics.checkNotNullExpressionValue(params, "newBuilder()\n                .setPurchaseToken(purchase.purchaseToken)");
                // The launch is fire-and-forget, so this method returns before
                // AcknowledgePurchaseJob finishes.
                kotlinx.coroutines.BuildersKt.launch(billingManager, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new AcknowledgePurchaseJob(
                                billingManager, params));
            }
            if (pauseViewModel.getAccountHelper().periodIndex != 0) {
                BillingManager billingManager2 = pauseViewModel.vpnWatcher;
                if (billingManager2 != null) {
                    // The SKU is chosen before the details lookup below. A planIndex of 2 selects
                    // "12_months_v3", and any other value, e.g. 0 or 1, selects "1_month".
                    billingManager2.setSelectedSku(pauseViewModel.getAccountHelper().planIndex == 2 ? "12_months_v3" : "1_month");
                }
                BillingManager billingManager3 = pauseViewModel.vpnWatcher;
                if (billingManager3 == null) {
                    findSelectedSkuDetails = null;
                } else {
                    findSelectedSkuDetails = billingManager3.findSelectedSkuDetails();
                }
                // Without details for the selected SKU, no request is sent.
                if (findSelectedSkuDetails != null) {
                    io.reactivex.disposables.CompositeDisposable disposables = pauseViewModel.disposables;
                    ApiRepository repository = pauseViewModel.repository;
                    if (repository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mNetworkManager");
                        throw null;
                    }
                    String purchaseToken = purchase.getPurchaseToken();
                    Intrinsics.checkNotNullExpressionValue(purchaseToken, "purchase.purchaseToken");
                    String packageName = MyApplication.Companion.getInstance().getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "MyApplication.instance.packageName");
                    String sku = findSelectedSkuDetails.getSku();
                    Intrinsics.checkNotNullExpressionValue(sku, "skuDetails.sku");
                    // The request carries the token, the app package name and the SKU. Success
                    // goes to PurchaseSuccessConsumer, and errors are only printed.
                    disposables.add(repository.purchase(
                            new PurchaseRequestItem(purchaseToken, packageName, sku))
                            .subscribe(new PurchaseSuccessConsumer(pauseViewModel), Throwable::printStackTrace));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
