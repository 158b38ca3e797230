/*
 * Performs one acknowledge request through the client's playService and delivers the outcome by
 * completing the listener's channel. The result is built from the returned bundle, or is the
 * shared SERVICE_DISCONNECTED result if the call throws. call itself always returns null, and the
 * listener must be a ChannelRequest or the cast throws.
 */
package app.billing.client;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class AcknowledgePurchaseCallable implements Callable {
    public final BillingClientImpl client;
    public final PurchaseInfo purchase;
    public final Request listener;

    @Override
    public final Object call() {
        Bundle bundle;
        BillingResult result;
        try {
            Bundle extraParams = new Bundle();
            extraParams.putString("playBillingLibraryVersion", client.sdkVersion);
            bundle = client.playService.d0(9, client.appContext.getPackageName(), purchase.accountName, extraParams);
        } catch (Exception ex) {
            // Couldn't connect to billing service for acknowledge.
            final String s = String.valueOf(ex);
            // The builder capacity is 32 plus the message length because the fixed prefix is
            // exactly 32 characters.
            e.g.a.c.g.g.a.f("BillingClient", new StringBuilder(32 + s.length()).append("Error acknowledge purchase; ex: ").append(s).toString());
            result = ResponseCodes.SERVICE_DISCONNECTED;
            ((ChannelRequest) listener).channel.complete(result);
            return null;
        }
        // Build the result from the response code in the service bundle.
        result = new BillingResult();
        // The response code comes from the returned bundle, not from any value passed in.
        result.responseCode = e.g.a.c.g.g.a.a(bundle, "BillingClient");
        e.g.a.c.g.g.a.d(bundle, "BillingClient");
        ((ChannelRequest) listener).channel.complete(result);
        return null;
    }

    public AcknowledgePurchaseCallable(BillingClientImpl bc, PurchaseInfo p, Request ac) {
        this.client = bc;
        this.purchase = p;
        this.listener = ac;
    }

}
