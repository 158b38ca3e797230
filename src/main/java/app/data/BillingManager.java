/*
 * Wraps a Play Billing client for two subscription products. The constructor builds the client
 * with purchasesListener for purchase updates and starts connecting. On successful setup it
 * requests details for "1_month" and "12_months_v3" through PurchaseQueryListener; a setup failure
 * or a disconnect is reported through errorCallback. findSelectedSkuDetails matches selectedSku
 * against skuDetailsList, while getActivePurchase queries the client and so needs the connection
 * to be ready.
 */
package app.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetails;
import com.melnetec.vpn.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class BillingManager implements CoroutineScope {

    public final Function1<List<? extends SkuDetails>, Unit> skuListCallback;

    public final Function2<BillingResult, List<Purchase>, Unit> purchaseCallback;

    public final Function0<Unit> errorCallback;

    public List<? extends SkuDetails> skuDetailsList;

    /**
     * Defaults to "12_months_v3"; only that value and "1_month" can ever be matched by
     * findSelectedSkuDetails.
     */
    public String selectedSku;

    public final ViewModelRef purchasesListener;

    public BillingClient billingClient;

    public final void endConnection() {
        this.billingClient.endConnection();
    }

    /**
     * Queries subscription ("subs") purchases from the client and returns the first whose state is
     * 1, Purchase.PurchaseState.PURCHASED. Pending purchases are skipped, and null means none is
     * active.
     */
    public final Purchase getActivePurchase() {
        Purchase.PurchasesResult result = this.billingClient.queryPurchases("subs");

        List<Purchase> list = result.getPurchasesList();
        if (list != null) {
            for (Purchase it3 : list) {
                int i = it3.getPurchaseState();
                if (i == 1) {
                    return it3;
                }
            }
        }
        return null;
    }

    /**
     * Returns null while skuDetailsList is unset. Only the two known SKU ids can match, so
     * selectedSku "6_months", for example, gives null even if details with that id were in the
     * list.
     */
    public final SkuDetails findSelectedSkuDetails() {
        List<? extends SkuDetails> list = this.skuDetailsList;
        if (list != null) {
            for (SkuDetails skuDetails : list) {
                if (Objects.equals(this.selectedSku, "1_month") && Objects.equals(skuDetails.getSku(), "1_month")) {
                    return skuDetails;
                }
                if (Objects.equals(this.selectedSku, "12_months_v3") && Objects.equals(skuDetails.getSku(), "12_months_v3")) {
                    return skuDetails;
                }
            }
        }
        return null;
    }

    /**
     * Coroutines launched in this scope run on the Default dispatcher.
     */
    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getDefault();
    }

    public final void setSelectedSku(String str) {
        this.selectedSku = str;
    }

    public BillingManager(
            Function1<? super List<? extends SkuDetails>, Unit> skuListCallback
            , Function2<? super BillingResult, ? super List<Purchase>, Unit> purchaseCallback
            , Function0<Unit> errorCallback) {
        // The raw casts only change the generic types, so the callbacks can be stored and invoked
        // with concrete argument types.
        this.skuListCallback = (Function1<List<? extends SkuDetails>, Unit>) (Function1) skuListCallback;
        this.purchaseCallback = (Function2<BillingResult, List<Purchase>, Unit>) (Function2) purchaseCallback;
        this.errorCallback = errorCallback;
        this.selectedSku = "12_months_v3";
        // The listener must exist before build(), because the client is built with it to receive
        // purchase updates.
        this.purchasesListener = new ViewModelRef(this);
        MyApplication myApplication = MyApplication.Companion.getInstance();
        BillingClient client = BillingClient.newBuilder(myApplication).enablePendingPurchases().setListener(this.purchasesListener).build();

        billingClient = client;
        BillingClientStateListener listener = new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    // Response code 0 is BillingResponseCode.OK; any other code skips the SKU
                    // query and goes to errorCallback.
                    if (result.getResponseCode() == 0) {
                        // Query details of the subscription SKUs
                        BillingManager manager = BillingManager.this;
                        ArrayList<String> skuList = new ArrayList<>();
                        skuList.add("1_month");
                        skuList.add("12_months_v3");
                        ArrayList<String> skus = new ArrayList<>(skuList);
                        PurchaseQueryListener skuDetailsListener = new PurchaseQueryListener(manager);
                        manager.billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType("subs").build(), skuDetailsListener);
                    } else {
                        BillingManager.this.errorCallback.invoke();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A dropped connection is reported the same way as a failed setup.
                    BillingManager.this.errorCallback.invoke();
                }
        };

        // Connecting comes last, so the state listener is already built before any setup result
        // can arrive.
        client.startConnection(listener);
    }
}

