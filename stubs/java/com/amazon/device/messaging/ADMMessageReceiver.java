/*
 * Stand-in for Amazon Device Messaging's com.amazon.device.messaging.ADMMessageReceiver (not served).
 * Receives the ADM REGISTRATION and RECEIVE intents and passes them to the app's handler
 * (the job handler when registered, else the legacy one), as the ADM library does on a device.
 */
package com.amazon.device.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ADMMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTRATION = "com.amazon.device.messaging.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.amazon.device.messaging.intent.RECEIVE";

    private final Class<? extends ADMMessageHandlerBase> legacyHandler;
    private Class<? extends ADMMessageHandlerJobBase> jobHandler;

    public ADMMessageReceiver(Class<? extends ADMMessageHandlerBase> legacyHandler) {
        this.legacyHandler = legacyHandler;
    }

    public void registerJobServiceClass(Class<? extends ADMMessageHandlerJobBase> jobHandler, int jobId) {
        // This stub stores only the class and ignores jobId, whereas Amazon's library uses the id
        // to schedule the job handler through the system's JobScheduler.
        this.jobHandler = jobHandler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (jobHandler != null) {
                // Here the handler is built by reflection and called at once on the receiver's
                // thread, unlike the library, which starts the handler as a service or job.
                dispatch(context, intent, null, jobHandler.newInstance());
            } else {
                dispatch(context, intent, legacyHandler.newInstance(), null);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static void dispatch(Context context, Intent intent, ADMMessageHandlerBase legacy, ADMMessageHandlerJobBase job) {
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String error = intent.getStringExtra("error");
            String id = intent.getStringExtra(ADM.KEY_ID);
            String old = intent.getStringExtra("unregistered");
            android.content.SharedPreferences prefs = context.getSharedPreferences(ADM.PREFS, Context.MODE_PRIVATE);
            if (error != null) {
                if (job != null) job.onRegistrationError(context, error); else legacy.onRegistrationError(error);
            } else if (id != null) {
                prefs.edit().putString(ADM.KEY_ID, id).apply();
                if (job != null) job.onRegistered(context, id); else legacy.onRegistered(id);
            } else if (old != null) {
                prefs.edit().remove(ADM.KEY_ID).apply();
                if (job != null) job.onUnregistered(context, old); else legacy.onUnregistered(old);
            }
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            if (job != null) job.onMessage(context, intent); else legacy.onMessage(intent);
        }
    }
}
