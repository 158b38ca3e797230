/*
 * Handles a completed purchase on the plan screen. It sets the result to OK and opens the phone or
 * tablet second registration screen. That screen gets the email given at construction plus the
 * purchase token and first SKU, and the plan screen then finishes.
 */
package app.ui.listeners;

import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.melnetec.v2.R;
import com.melnetec.vpn.activity.Register2Activity;
import com.melnetec.vpn.activity.SelectPlanActivity;
import com.melnetec.vpn.activity.tablet.RegisterTablet2Activity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class PurchaseCompleteObserver implements Observer {
    public final SelectPlanActivity activity;
    public final String email;

    public PurchaseCompleteObserver(SelectPlanActivity selectPlanActivity, String str) {
        this.activity = selectPlanActivity;
        this.email = str;
    }

    @Override
    public final void onChanged(Object obj) {
        SelectPlanActivity activity = this.activity;
        String email = this.email;
        Purchase purchase = (Purchase) obj;
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1);
        String token = purchase.getPurchaseToken();
        ArrayList<String> skus = purchase.getSkus();
        // CollectionsKt.first throws NoSuchElementException on an empty list, so the purchase must
        // carry at least one SKU; only the first is forwarded.
        Object firstSku = kotlin.collections.CollectionsKt.first(skus);
        String sku = (String) firstSku;
        // device_type 0 is the phone layout
        Class<?> c = activity.getResources().getInteger(R.integer.device_type) == 0 ? Register2Activity.class
                : RegisterTablet2Activity.class;
        Intent intent = new Intent(activity, c).putExtra("ARG_EMAIL", email).putExtra("ARG_TOKEN", token)
                .putExtra("ARG_SKU", sku);
        activity.startActivity(intent);
        activity.finish();
    }
}
