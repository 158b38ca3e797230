/*
 * Stand-in for Amazon Device Messaging's com.amazon.device.messaging.ADMMessageHandlerBase (not served):
 * the legacy IntentService handler; ADMMessageReceiver hands it the intents.
 */
package com.amazon.device.messaging;

import android.app.IntentService;
import android.content.Intent;

public abstract class ADMMessageHandlerBase extends IntentService {

    public ADMMessageHandlerBase(String name) {
        super(name);
    }

    protected abstract void onMessage(Intent intent);

    protected abstract void onRegistrationError(String error);

    protected abstract void onRegistered(String registrationId);

    protected abstract void onUnregistered(String registrationId);

    @Override
    protected void onHandleIntent(Intent intent) {
        ADMMessageReceiver.dispatch(this, intent, this, null);
    }
}
