/*
 * Handles the billing library's result and purchase list as a two-argument callback bound to a
 * BillingViewModel. On a successful result it takes the first purchase. If no access token is
 * stored, it publishes that purchase to purchaseLiveData; otherwise it sends the purchase token
 * and first SKU through BillingViewModel.submitPurchase. A failed or missing result only posts 8
 * to loadingState.
 */
package app.viewmodel;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import app.data.AppPrefs;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// Main billing result callback
public final class BillingResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * The view model whose prefs, purchaseLiveData and loadingState this callback reads and
     * writes; it is set once in the constructor.
     */
    public final /* synthetic */ BillingViewModel viewModel;

    @Override
    public Object invoke(Object obj, Object obj2) {
        com.android.billingclient.api.BillingResult billingResult = (com.android.billingclient.api.BillingResult) obj;
        List list = (List) obj2;
        boolean isOk = true;
        // Only a non-null result with response code 0 counts as success; every other code goes to
        // the loadingState branch below.
        if (billingResult == null || billingResult.getResponseCode() != 0) {
            isOk = false;
        }
        if (isOk) {
            if (list != null) {
                // getOrNull gives null for an empty list, so an OK result with a null or empty
                // list changes nothing, not even loadingState.
                Purchase purchase = (Purchase) kotlin.collections.CollectionsKt.getOrNull(list, 0);
                if (purchase != null) {
                    BillingViewModel billingViewModel = this.viewModel;
                    AppPrefs appPrefs = billingViewModel.prefs;
                    // An unset prefs throws UninitializedPropertyAccessException here, before any
                    // LiveData changes.
                    if (appPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
                        throw null;
                    }
                    String accessToken = appPrefs.getAccessToken();
                    // With a null or empty token the purchase goes to observers of
                    // purchaseLiveData through setValue rather than being submitted.
                    if (accessToken == null || accessToken.length() == 0) {
                        billingViewModel.purchaseLiveData.setValue(purchase);
                    } else {
                        String purchaseToken = purchase.getPurchaseToken();
                        Intrinsics.checkNotNullExpressionValue(purchaseToken, "purchase.purchaseToken");
                        ArrayList<String> skus = purchase.getSkus();
                        Intrinsics.checkNotNullExpressionValue(skus, "purchase.skus");
                        // first throws on an empty SKU list, so a purchase with no SKUs ends this
                        // call with an exception; only the first SKU is submitted.
                        Object firstSku = kotlin.collections.CollectionsKt.first(skus);
                        Intrinsics.checkNotNullExpressionValue(firstSku, "purchase.skus.first()");
                        BillingViewModel.submitPurchase(billingViewModel, purchaseToken, (String) firstSku);
                    }
                }
            }
        } else {
            this.viewModel.loadingState.postValue(8);
        }
        return Unit.INSTANCE;
    }

    public BillingResultHandler(BillingViewModel billingViewModel) {
        // Arity 2 matches the two arguments invoke takes.
        super(2);
        this.viewModel = billingViewModel;
    }
}
