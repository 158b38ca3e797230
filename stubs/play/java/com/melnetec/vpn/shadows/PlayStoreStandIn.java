/*
 * Purchases exist only in the in-memory purchases list, which completePurchase appends to and
 * announces by broadcast, purchasesBundle reads back for the purchase queries, and acknowledge
 * updates by token; buyIntents and lastBuySku let a test see how often, and for which product, the
 * app asked to buy.
 */
package com.melnetec.vpn.shadows;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zzd;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for Google Play's in-app billing service (com.android.vending, bound through
 * com.android.vending.billing.InAppBillingService.BIND), which is a host the tests do not run.
 * The real Play Billing library 4.0.0 of the app binds to it; the stand-in answers as Play does for an
 * account that has paid nothing: it lists the subscriptions 1_month and 12_months_v3 with prices and
 * owns no purchase. A purchase exists only after a test calls {@link #completePurchase(String)}.
 * Tests only: {@link #install(Application)} registers the service with Robolectric's package manager.
 * The method names are those of the library's obfuscated IInAppBillingService interface (zzd).
 */
public final class PlayStoreStandIn extends Binder implements zzd {
    public static final String PLAY_PACKAGE = "com.android.vending";
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";

    public final Application app;
    public final List<JSONObject> skus = new ArrayList<>();
    public final List<JSONObject> purchases = new ArrayList<>();
    public int buyIntents;
    public String lastBuySku;

    public PlayStoreStandIn(Application app) {
        this.app = app;
        attachInterface(this, "com.android.vending.billing.IInAppBillingService");
        skus.add(sku("1_month", "$9.99", 9990000L, "P1M", "Monthly"));
        skus.add(sku("12_months_v3", "$59.99", 59990000L, "P1Y", "Yearly"));
    }

    /** Makes the stand-in the Play Store that the app's billing client finds and binds to. */
    public static PlayStoreStandIn install(Application app) {
        PlayStoreStandIn play = new PlayStoreStandIn(app);
        ComponentName component = new ComponentName(PLAY_PACKAGE, "com.google.android.finsky.billing.iab.InAppBillingService");
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.packageName = component.getPackageName();
        serviceInfo.name = component.getClassName();
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = serviceInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(BIND_ACTION).setPackage(PLAY_PACKAGE), resolveInfo);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BIND_ACTION).setPackage(PLAY_PACKAGE).setComponent(component), component, play);
        return play;
    }

    /** The user pays for a subscription on the Play purchase screen: Play records it and tells the app. */
    public JSONObject completePurchase(String sku) {
        JSONObject purchase = new JSONObject();
        try {
            purchase.put("orderId", "GPA.0000-" + (purchases.size() + 1));
            purchase.put("packageName", app.getPackageName());
            purchase.put("productId", sku);
            purchase.put("purchaseTime", System.currentTimeMillis());
            purchase.put("purchaseState", 0);
            purchase.put("purchaseToken", "token-" + sku + "-" + java.util.UUID.randomUUID());
            purchase.put("autoRenewing", true);
            purchase.put("acknowledged", false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        purchases.add(purchase);
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        update.putExtras(purchasesBundle());
        app.sendBroadcast(update);
        return purchase;
    }

    private static JSONObject sku(String id, String price, long micros, String period, String title) {
        try {
            return new JSONObject().put("productId", id).put("type", "subs").put("price", price)
                    .put("price_amount_micros", micros).put("price_currency_code", "USD")
                    .put("subscriptionPeriod", period).put("title", title).put("description", title)
                    .put("skuDetailsToken", "details-" + id);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Bundle ok() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        return bundle;
    }

    private Bundle purchasesBundle() {
        Bundle bundle = ok();
        ArrayList<String> items = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (JSONObject purchase : purchases) {
            items.add(purchase.optString("productId"));
            data.add(purchase.toString());
            // Each signature is an empty string, whereas Play signs every purchase it returns.
            signatures.add("");
        }
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    private Bundle skuDetails(String type, Bundle query) {
        ArrayList<String> wanted = query.getStringArrayList("ITEM_ID_LIST");
        ArrayList<String> details = new ArrayList<>();
        for (JSONObject sku : skus) {
            if (sku.optString("type").equals(type) && (wanted == null || wanted.contains(sku.optString("productId")))) {
                details.add(sku.toString());
            }
        }
        Bundle bundle = ok();
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    private Bundle buyIntent(String sku) {
        buyIntents++;
        lastBuySku = sku;
        Bundle bundle = ok();
        // The Play purchase screen: a test completes it with completePurchase(sku)
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, buyIntents,
                new Intent("com.android.vending.billing.PURCHASE").setPackage(PLAY_PACKAGE), PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    private Bundle acknowledge(String token) {
        for (JSONObject purchase : purchases) {
            if (purchase.optString("purchaseToken").equals(token)) {
                try {
                    purchase.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return ok();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 8); // ITEM_NOT_OWNED
        return bundle;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    // consumePurchase: subscriptions cannot be consumed
    @Override
    public int zza(int apiVersion, String packageName, String purchaseToken) {
        return 8;
    }

    // isBillingSupported
    @Override
    public int zzb(int apiVersion, String packageName, String type) {
        return 0;
    }

    // isBillingSupportedExtraParams
    @Override
    public int zzc(int apiVersion, String packageName, String type, Bundle extraParams) {
        return 0;
    }

    // acknowledgePurchaseExtraParams
    @Override
    public Bundle zzd(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
        return acknowledge(purchaseToken);
    }

    // consumePurchaseExtraParams
    @Override
    public Bundle zze(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 8);
        return bundle;
    }

    // getBuyIntent
    @Override
    public Bundle zzf(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return buyIntent(sku);
    }

    // getBuyIntentExtraParams
    @Override
    public Bundle zzg(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
        return buyIntent(sku);
    }

    // getPurchaseHistory
    @Override
    public Bundle zzh(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        // The type and continuation token are ignored, so the current subscription purchases come
        // back for any type, where Play returns a separate purchase history per type.
        return purchasesBundle();
    }

    // getPurchases
    @Override
    public Bundle zzi(int apiVersion, String packageName, String type, String continuationToken) {
        return "subs".equals(type) ? purchasesBundle() : ok();
    }

    // getPurchasesExtraParams
    @Override
    public Bundle zzj(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        return zzi(apiVersion, packageName, type, continuationToken);
    }

    // getSkuDetails
    @Override
    public Bundle zzk(int apiVersion, String packageName, String type, Bundle skusBundle) {
        return skuDetails(type, skusBundle);
    }

    // getSkuDetailsExtraParams
    @Override
    public Bundle zzl(int apiVersion, String packageName, String type, Bundle skusBundle, Bundle extraParams) {
        return skuDetails(type, skusBundle);
    }

    // getSubscriptionManagementIntent
    @Override
    public Bundle zzm(int apiVersion, String packageName, String sku, String type, Bundle extraParams) {
        return ok();
    }
}
