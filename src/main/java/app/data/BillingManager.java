package app.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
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
import n.a.q0;

public final class BillingManager implements CoroutineScope {

    public final Function1<List<? extends SkuDetails>, Unit> skuListCallback;

    public final Function2<e.b.a.a.h_2, List<Purchase>, Unit> purchaseCallback;

    public final Function0<Unit> errorCallback;

    public List<? extends SkuDetails> skuDetailsList;

    public String selectedSku;

    public final ViewModelRef purchasesListener;

    public e.b.a.a.c billingClient;

    public final void endConnection() {
        e.b.a.a.d billingClient = (e.b.a.a.d) this.billingClient;
        Objects.requireNonNull(billingClient);

        try {
            billingClient.d.a();
            if (billingClient.g != null) {
                e.b.a.a.l_2 connection = billingClient.g;
                synchronized (connection.a_4) {
                    connection.c_3 = null;
                    connection.b = true;
                }
            }

            if (billingClient.g != null && billingClient.f != null) {
                e.g.a.c.g.g.a.e("BillingClient", "Unbinding from service.");
                billingClient.e_4.unbindService(billingClient.g);
                billingClient.g = null;
            }

            billingClient.f = null;

            ExecutorService executorService = billingClient.q;
            if (executorService != null) {
                executorService.shutdownNow();
                billingClient.q = null;
            }
        } catch (Exception exception) {
            e.g.a.c.g.g.a.f("BillingClient", "There was an exception while ending connection: " + String.valueOf(exception));

        } finally {
            billingClient.a_4 = 3;
        }
    }

    public final Purchase getActivePurchase() {
        e.b.a.a.d dVar = (e.b.a.a.d) this.billingClient;

        Purchase.a result;
        if (!dVar.a()) {
            result = new Purchase.a(e.b.a.a.m_2.l, null);
        } else if (TextUtils.isEmpty("subs")) {
            e.g.a.c.g.g.a.f("BillingClient", "Please provide a valid SKU type.");
            result = new Purchase.a(e.b.a.a.m_2.f, null);
        } else {
            Future task = dVar.e(new e.b.a.a.y(dVar, "subs"), 5000L, null, dVar.c);
            try {
                result = (Purchase.a) task.get(5000L, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException exception) {
                result = new Purchase.a(e.b.a.a.m_2.m, null);
            } catch (Exception exception) {
                result = new Purchase.a(e.b.a.a.m_2.j, null);
            }
        }

        List<Purchase> list = result.a;
        if (list != null) {
            for (Purchase it3 : list) {
                int i = 1;
                // purchase state 4 marks a pending purchase
                if (it3.c.optInt("purchaseState", 1) == 4) {
                    i = 2;
                }
                if (i == 1) {
                    return it3;
                }
            }
        }
        return null;
    }

    public final SkuDetails findSelectedSkuDetails() {
        List<? extends SkuDetails> list = this.skuDetailsList;
        if (list != null) {
            for (SkuDetails skuDetails : list) {
                if (Objects.equals(this.selectedSku, "1_month") && Objects.equals(skuDetails.b(), "1_month")) {
                    return skuDetails;
                }
                if (Objects.equals(this.selectedSku, "12_months_v3") && Objects.equals(skuDetails.b(), "12_months_v3")) {
                    return skuDetails;
                }
            }
        }
        return null;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return q0.a;
    }

    public final void setSelectedSku(String str) {
        this.selectedSku = str;
    }

    public BillingManager(
            Function1<? super List<? extends SkuDetails>, Unit> skuListCallback
            , Function2<? super e.b.a.a.h_2, ? super List<Purchase>, Unit> purchaseCallback
            , Function0<Unit> errorCallback) {
        this.skuListCallback = (Function1<List<? extends SkuDetails>, Unit>) (Function1) skuListCallback;
        this.purchaseCallback = (Function2<e.b.a.a.h_2, List<Purchase>, Unit>) (Function2) purchaseCallback;
        this.errorCallback = errorCallback;
        this.selectedSku = "12_months_v3";
        this.purchasesListener = new ViewModelRef(this);
        MyApplication myApplication = MyApplication.Companion.getInstance();
        e.b.a.a.d client = new e.b.a.a.d(null, true, myApplication, this.purchasesListener);

        billingClient = client;
        e.b.a.a.f_2 listener = new e.b.a.a.f_2() {
                @Override
                public void a(e.b.a.a.h_2 result) {
                    if (result.a == 0) {
                        // Query details of the subscription SKUs
                        BillingManager manager = BillingManager.this;
                        ArrayList<String> skuList = new ArrayList<>();
                        skuList.add("1_month");
                        skuList.add("12_months_v3");
                        ArrayList<String> skus = new ArrayList<>(skuList);
                        e.b.a.a.c managerClient = manager.billingClient;
                        SkuDetailsListener skuDetailsListener = new SkuDetailsListener(manager);
                        e.b.a.a.d clientImpl = (e.b.a.a.d) managerClient;
                        e.b.a.a.h_2 queryResult;
                        if (!clientImpl.a()) {
                            queryResult = e.b.a.a.m_2.l;
                        } else if (TextUtils.isEmpty("subs")) {
                            e.g.a.c.g.g.a.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                            queryResult = e.b.a.a.m_2.f;
                        } else {
                            ArrayList<e.b.a.a.n_2> skuParams = new ArrayList<>();
                            for (String sku : skus) {
                                if (TextUtils.isEmpty(sku)) {
                                    throw new IllegalArgumentException("SKU must be set.");
                                }
                                skuParams.add(new e.b.a.a.n_2(sku));
                            }
                            if ((Future) clientImpl.e(new e.b.a.a.t(clientImpl, "subs", skuParams, skuDetailsListener), 30000L,
                                    new e.b.a.a.v(skuDetailsListener), clientImpl.b()) != null) {
                                return;
                            }
                            queryResult = clientImpl.d();
                        }
                        skuDetailsListener.a(queryResult, null);
                    } else {
                        BillingManager.this.errorCallback.invoke();
                    }
                }

                @Override
                public void b() {
                    BillingManager.this.errorCallback.invoke();
                }
        };

        e.b.a.a.d dVar = client;

        e.b.a.a.h_2 setupResult;
        if (dVar.a()) {
            e.g.a.c.g.g.a.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = e.b.a.a.m_2.k;
        } else if (dVar.a_4 == 1) {
            e.g.a.c.g.g.a.f("BillingClient", "Client is already in the process of connecting to billing service.");
            setupResult = e.b.a.a.m_2.d;
        } else if (dVar.a_4 == 3) {
            e.g.a.c.g.g.a.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            setupResult = e.b.a.a.m_2.l;
        } else {
            dVar.a_4 = 1;
            e.b.a.a.p_2 broadcastManager = dVar.d;
            e.b.a.a.o_2 broadcastReceiver = broadcastManager.b;
            Context context = broadcastManager.a_4;
            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            if (!broadcastReceiver.b) {
                context.registerReceiver(broadcastReceiver.c.b, intentFilter);
                broadcastReceiver.b = true;
            }
            e.g.a.c.g.g.a.e("BillingClient", "Starting in-app billing setup.");
            dVar.g = new e.b.a.a.l_2(dVar, listener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> resolveInfo = dVar.e_4.getPackageManager().queryIntentServices(intent, 0);
            if (resolveInfo != null && !resolveInfo.isEmpty()) {
                ServiceInfo serviceInfo = resolveInfo.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String name = serviceInfo.name;
                    String message;
                    if ("com.android.vending".equals(packageName) && name != null) {
                        ComponentName componentName = new ComponentName(packageName, name);
                        Intent intent_2 = new Intent(intent);
                        intent_2.setComponent(componentName);
                        intent_2.putExtra("playBillingLibraryVersion", dVar.b);
                        if (dVar.e_4.bindService(intent_2, dVar.g, 1)) {
                            e.g.a.c.g.g.a.e("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        message = "Connection to Billing service is blocked.";
                    } else {
                        message = "The device doesn't have valid Play Store.";
                    }
                    e.g.a.c.g.g.a.f("BillingClient", message);
                }
            }
            dVar.a_4 = 0;
            e.g.a.c.g.g.a.e("BillingClient", "Billing service unavailable on device.");
            setupResult = e.b.a.a.m_2.c;
        }
        listener.a(setupResult);
    }
}
