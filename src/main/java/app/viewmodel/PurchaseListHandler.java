/*
 * Receives the list from the billing manager, publishes it to skuDetailsLiveData, resets
 * loadingState, and then checks whether billingFlow holds an active purchase. If it does, the
 * purchase goes to purchaseLiveData when no access token is stored; otherwise its token and first
 * SKU go to submitPurchase. This is the same split BillingResultHandler makes, but postValue is
 * used for every update, so it can run off the main thread.
 */
package app.viewmodel;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.data.AppPrefs;
import app.data.BillingManager;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Handles new SKU details from billing manager
public final class PurchaseListHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    public final /* synthetic */ BillingViewModel viewModel;

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "it");
        // The loadingState and the list are posted before the purchase check, so observers get the
        // list even if the later steps throw.
        this.viewModel.loadingState.postValue(8);
        this.viewModel.skuDetailsLiveData.postValue(list);
        BillingViewModel billingViewModel = this.viewModel;
        Objects.requireNonNull(billingViewModel);
        BillingManager billingManager = billingViewModel.billingFlow;
        // A null billingFlow or no active purchase ends the call after the list is published.
        if (billingManager != null) {
            Purchase activePurchase = billingManager.getActivePurchase();
            if (activePurchase != null) {
                BillingViewModel owner = this.viewModel;
                AppPrefs appPrefs = owner.prefs;
                if (appPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
                    throw null;
                }
                String accessToken = appPrefs.getAccessToken();
                // A null or empty token publishes the purchase instead of submitting it.
                if (accessToken == null || accessToken.length() == 0) {
                    owner.purchaseLiveData.postValue(activePurchase);
                } else {
                    String purchaseToken = activePurchase.getPurchaseToken();
                    Intrinsics.checkNotNullExpressionValue(purchaseToken, "purchase.purchaseToken");
                    ArrayList<String> skus = activePurchase.getSkus();
                    Intrinsics.checkNotNullExpressionValue(skus, "purchase.skus");
                    // An empty SKU list makes first throw, after the list and loadingState have
                    // already been posted.
                    Object firstSku = kotlin.collections.CollectionsKt.first(skus);
                    Intrinsics.checkNotNullExpressionValue(firstSku, "purchase.skus.first()");
                    BillingViewModel.submitPurchase(owner, purchaseToken, (String) firstSku);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public PurchaseListHandler(BillingViewModel billingViewModel) {
        super(1);
        this.viewModel = billingViewModel;
    }
}
