/*
 * Stand-in for Amazon Device Messaging's com.amazon.device.messaging.ADMMessageHandlerJobBase (not served):
 * the job-based handler; ADMMessageReceiver hands it the intents.
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;

public abstract class ADMMessageHandlerJobBase {

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onRegistrationError(Context context, String error);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);
}
