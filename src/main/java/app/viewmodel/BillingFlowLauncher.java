/*
 * Handles the health-check response that gates a purchase. On a "success" result it asks the view
 * model's BillingManager for the selected SkuDetails and launches the Play billing flow on the
 * given activity. Otherwise it sets the view model's loadingState to 8 and shows a network error
 * toast. The launcher keeps the view model and activity it was built with, so accept can run later
 * on the Rx stream with only the response. When no SKU is selected, the manager's errorCallback is
 * invoked instead of launching.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.HealthResponseItem;

import app.data.BillingManager;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;


import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Consumer of the health response; it is raw-typed, so accept casts its argument, and anything
 * other than a HealthResponseItem throws ClassCastException.
 */
public final class BillingFlowLauncher implements Consumer {
    public final BillingViewModel viewModel;
    public final Activity activity;

    public BillingFlowLauncher(BillingViewModel billingViewModel, Activity activity) {
        this.viewModel = billingViewModel;
        this.activity = activity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        BillingViewModel billingViewModel = this.viewModel;
        Activity activity = this.activity;
        HealthResponseItem healthResponseItem = (HealthResponseItem) obj;
        Intrinsics.checkNotNullParameter(billingViewModel, "this$0");
        // Only the exact string "success" starts a purchase; any other result, including null,
        // goes to the error branch at the end.
        if (Intrinsics.areEqual(healthResponseItem.getResult(), "success")) {
            BillingManager billingManager = billingViewModel.billingFlow;
            // With no BillingManager attached, a success returns silently, leaving loadingState
            // unchanged and showing no message.
            if (billingManager != null) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                SkuDetails selectedSku = billingManager.findSelectedSkuDetails();
                // A missing selection is reported through the manager's error callback rather than
                // by throwing.
                if (selectedSku == null) {
                    billingManager.errorCallback.invoke();
                    return;
                }
                // The checks below require a non-empty list with no null entries and, for more
                // than one SKU, a shared type and matching zzd() values unless either type is
                // play_pass_subs; here the list holds just selectedSku.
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
                    String type = firstDetails.getType();
                    int typeCheckSize = arrayList.size();
                    for (int i = 0; i < typeCheckSize; i++) {
                        SkuDetails other = arrayList.get(i);
                        if (!type.equals("play_pass_subs") && !other.getType().equals("play_pass_subs") && !type.equals(other.getType())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String packageName = firstDetails.zzd();
                    int packageCheckSize = arrayList.size();
                    for (int i = 0; i < packageCheckSize; i++) {
                        SkuDetails other = arrayList.get(i);
                        if (!type.equals("play_pass_subs") && !other.getType().equals("play_pass_subs") && !packageName.equals(other.zzd())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                // The flow parameters carry only the selected SKU.
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(selectedSku).build();
                Intrinsics.checkNotNullExpressionValue(flowParams, "newBuilder()\n                .setSkuDetails(skuDetails)\n                .build()");
                // launchBillingFlow opens the purchase UI from activity; the returned
                // BillingResult is checked for null and then discarded.
                BillingResult result = billingManager.billingClient.launchBillingFlow(activity, flowParams);
                Intrinsics.checkNotNullExpressionValue(result, "mBillingClient.launchBillingFlow(activity, flowParams)");
                return;
            }
            return;
        }
        // Non-success path: loadingState is set to 8 and the toast uses the application instance
        // as its context, so it does not depend on activity.
        billingViewModel.loadingState.setValue(8);
        Toast.makeText(MyApplication.Companion.getInstance(), R.string.network_error_something_went_wrong, 0).show();
    }
}
