/*
 * Makes one call on the client's playService with the fixed first argument 3, the app's package
 * name, a value taken from the SkuDetails, the sku type and null. It returns that call's result,
 * and a RemoteException passes to the caller.
 */
package app.billing.client;

import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class SkuDetailsCallable implements Callable {
    public final BillingClientImpl client;
    public final SkuDetails skuDetails;
    public final String skuType;

    @Override
    public final Object call() throws RemoteException {
        return client.playService.S(3, client.appContext.getPackageName(), skuDetails.b(), skuType, null);
    }

    public SkuDetailsCallable(BillingClientImpl bc, SkuDetails sd, String str) {
        this.client = bc;
        this.skuDetails = sd;
        this.skuType = str;
    }
}
