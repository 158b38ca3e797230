package app.billing.client;

import android.content.Context;

import app.data.ViewModelRef;

/**
 * A class responsible for monitoring and handling broadcasted
 * intents associated with in-app billing.
 */
public final class BroadcastManager {
    public final Context context;
    public final BillingBroadcastReceiver receiver;

    public BroadcastManager(final Context context, ViewModelRef volatile_skusVM) {
        this.context = context;
        this.receiver = new BillingBroadcastReceiver(this, volatile_skusVM);
    }

    /**
     * Unregister the receiver from receiving any additional intent actions,
     * or log a warning if it is not registered.
     */
    public final void unregister() {
        BillingBroadcastReceiver receiver = this.receiver;
        Context context = this.context;
        if (receiver.registered) {
            context.unregisterReceiver(receiver.manager.receiver);
            receiver.registered = false;
        } else {
            e.g.a.c.g.g.a.f("BillingBroadcastManager", "Receiver is not registered.");
        }
    }


}
