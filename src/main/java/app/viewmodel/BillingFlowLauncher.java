package app.viewmodel;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.HealthResponseItem;

import app.data.BillingManager;

import e.b.a.a.d;
import e.b.a.a.g_2;
import e.b.a.a.h_2;
import e.b.a.a.m_2;
import e.b.a.a.s;
import e.b.a.a.x;
import e.g.a.c.g.g.a;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import j.a.q.b;
import m.r.c.j_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingFlowLauncher implements b {
    public final BillingViewModel viewModel;
    public final Activity activity;

    public BillingFlowLauncher(BillingViewModel billingViewModel, Activity activity) {
        this.viewModel = billingViewModel;
        this.activity = activity;
    }

    @Override // j.a.q.b
    public final void a(Object obj) {
        BillingViewModel billingViewModel = this.viewModel;
        Activity activity = this.activity;
        HealthResponseItem healthResponseItem = (HealthResponseItem) obj;
        j_2.e(billingViewModel, "this$0");
        if (j_2.a(healthResponseItem.getResult(), "success")) {
            BillingManager billingManager = billingViewModel.billingManager;
            if (billingManager != null) {
                j_2.e(activity, "activity");
                SkuDetails selectedSku = billingManager.getSkuDetails();
                if (selectedSku == null) {
                    billingManager.onSkuNotFound.invoke();
                    return;
                }
                ArrayList<SkuDetails> arrayList = new ArrayList<>();
                arrayList.add(selectedSku);
                if (arrayList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    if (arrayList.get(i) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                if (arrayList.size() > 1) {
                    SkuDetails firstDetails = arrayList.get(0);
                    String type = firstDetails.c();
                    int typeCheckSize = arrayList.size();
                    for (int i = 0; i < typeCheckSize; i++) {
                        SkuDetails other = arrayList.get(i);
                        if (!type.equals("play_pass_subs") && !other.c().equals("play_pass_subs") && !type.equals(other.c())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String packageName = firstDetails.d();
                    int packageCheckSize = arrayList.size();
                    for (int i = 0; i < packageCheckSize; i++) {
                        SkuDetails other = arrayList.get(i);
                        if (!type.equals("play_pass_subs") && !other.c().equals("play_pass_subs") && !packageName.equals(other.d())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                g_2 flowParams = new g_2();
                flowParams.a = !arrayList.get(0).d().isEmpty();
                flowParams.b = null;
                flowParams.d = null;
                flowParams.c = null;
                flowParams.e = 0;
                flowParams.f = arrayList;
                flowParams.g = false;
                j_2.d(flowParams, "newBuilder()\n                .setSkuDetails(skuDetails)\n                .build()");
                d billingClient = (d) billingManager.billingClient;
                h_2 result;
                finished: {
                    failed: {
                        disconnected: {
                            if (billingClient.a()) {
                                ArrayList skuList = new ArrayList();
                                skuList.addAll(flowParams.f);
                                SkuDetails firstSku = (SkuDetails) skuList.get(0);
                                String skuType = firstSku.c();
                                if (skuType.equals("subs") && !billingClient.h) {
                                    a.f("BillingClient", "Current client doesn't support subscriptions.");
                                    result = m_2.n;
                                    break failed;
                                }
                                boolean hasExtraParams = flowParams.g || flowParams.b != null || flowParams.d != null || flowParams.e != 0 || flowParams.a;
                                if (hasExtraParams && !billingClient.j) {
                                    a.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                    result = m_2.g;
                                    break failed;
                                }
                                if (skuList.size() > 1 && !billingClient.o) {
                                    a.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                    result = m_2.o;
                                    break failed;
                                }
                                String skus = "";
                                for (int i = 0; i < skuList.size(); i++) {
                                    skus = skus + String.valueOf(skuList.get(i));
                                    if (i < skuList.size() - 1) {
                                        skus = String.valueOf(skus).concat(", ");
                                    }
                                }
                                a.e("BillingClient", "Constructing buy intent for " + skus + ", item type: " + skuType);
                                Handler handler;
                                Callable callable;
                                if (billingClient.j) {
                                    boolean newApiSupported = billingClient.k;
                                    boolean pendingPurchasesEnabled = billingClient.p;
                                    String libraryVersion = billingClient.b;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                                    int prorationMode = flowParams.e;
                                    if (prorationMode != 0) {
                                        bundle.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        bundle.putString("accountId", flowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d)) {
                                        bundle.putString("obfuscatedProfileId", flowParams.d);
                                    }
                                    if (flowParams.g) {
                                        bundle.putBoolean("vr", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        bundle.putString("oldSkuPurchaseToken", flowParams.c);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    if (newApiSupported && pendingPurchasesEnabled) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    ArrayList<String> detailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    int count = skuList.size();
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasOfferType = false;
                                    boolean hasSerializedDocId = false;
                                    for (int i = 0; i < count; i++) {
                                        SkuDetails sku = (SkuDetails) skuList.get(i);
                                        if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                            detailsTokens.add(sku.b.optString("skuDetailsToken"));
                                        }
                                        String originalJson = sku.a;
                                        String offerIdToken = "";
                                        try {
                                            offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                        } catch (JSONException ignored) {
                                            // the token stays empty
                                        }
                                        String offerId = sku.b.optString("offer_id");
                                        int offerType = sku.b.optInt("offer_type");
                                        String serializedDocId = sku.b.optString("serializedDocid");
                                        offerIdTokens.add(offerIdToken);
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(Integer.valueOf(offerType));
                                        hasOfferType |= offerType != 0;
                                        hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                        serializedDocIds.add(serializedDocId);
                                    }
                                    if (!detailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                    }
                                    if (hasOfferIdToken) {
                                        if (!billingClient.m) {
                                            result = m_2.h;
                                            break failed;
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    }
                                    if (hasOfferId) {
                                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                    }
                                    if (hasOfferType) {
                                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                    }
                                    if (hasSerializedDocId) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    boolean hasSkuPackageName;
                                    if (!TextUtils.isEmpty(firstSku.d())) {
                                        bundle.putString("skuPackageName", firstSku.d());
                                        hasSkuPackageName = true;
                                    } else {
                                        hasSkuPackageName = false;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    if (skuList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                        for (int i = 1; i < skuList.size(); i++) {
                                            additionalSkus.add(((SkuDetails) skuList.get(i)).b());
                                            additionalSkuTypes.add(((SkuDetails) skuList.get(i)).c());
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                    if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", proxyPackage);
                                        try {
                                            bundle.putString("proxyPackageVersion", billingClient.e_4.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException notFound) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    int apiVersion;
                                    if (billingClient.n && hasSkuPackageName) {
                                        apiVersion = 15;
                                    } else if (billingClient.k) {
                                        apiVersion = 9;
                                    } else {
                                        apiVersion = flowParams.g ? 7 : 6;
                                    }
                                    x buyIntentRequest = new x(billingClient, apiVersion, firstSku, skuType, flowParams, bundle);
                                    handler = billingClient.c;
                                    callable = buyIntentRequest;
                                } else {
                                    s buyIntentRequest = new s(billingClient, firstSku, skuType);
                                    handler = billingClient.c;
                                    callable = buyIntentRequest;
                                }
                                Future future = billingClient.e(callable, 5000L, null, handler);
                                try {
                                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = a.a(response, "BillingClient");
                                    a.d(response, "BillingClient");
                                    if (responseCode != 0) {
                                        a.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                        result = new h_2();
                                        result.a = responseCode;
                                        billingClient.c(result);
                                        break finished;
                                    }
                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                    intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                } catch (TimeoutException | CancellationException timeout) {
                                    a.f("BillingClient", "Time out while launching billing flow: ; for sku: " + skus + "; try to reconnect");
                                    result = m_2.m;
                                    break failed;
                                } catch (Exception ex) {
                                    a.f("BillingClient", "Exception while launching billing flow: ; for sku: " + skus + "; try to reconnect");
                                    break disconnected;
                                }
                                result = m_2.k;
                                break finished;
                            }
                        }
                        result = m_2.l;
                    }
                    billingClient.c(result);
                }
                j_2.d(result, "mBillingClient.launchBillingFlow(activity, flowParams)");
                return;
            }
            return;
        }
        billingViewModel.loadingState.setValue(8);
        Toast.makeText(MyApplication.Companion.getInstance(), R.string.network_error_something_went_wrong, 0).show();
    }
}
