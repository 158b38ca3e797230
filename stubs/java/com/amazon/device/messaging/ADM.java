/*
 * Stand-in for Amazon Device Messaging's com.amazon.device.messaging.ADM (not served).
 * Keeps the registration id in SharedPreferences; startRegister() issues a local id and delivers the
 * REGISTRATION intent to the app's receiver, as the ADM service does on a device.
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class ADM {
    static final String PREFS = "com.amazon.device.messaging";
    static final String KEY_ID = "registration_id";

    private final Context context;

    public ADM(Context context) {
        this.context = context.getApplicationContext();
    }

    /** ADM runs on Amazon's devices only; elsewhere the library reports it unsupported. */
    public boolean isSupported() {
        return "Amazon".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    public String getRegistrationId() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, null);
    }

    public void startRegister() {
        Intent intent = new Intent(ADMMessageReceiver.ACTION_REGISTRATION)
                .setPackage(context.getPackageName())
                .putExtra(KEY_ID, UUID.randomUUID().toString());
        context.sendBroadcast(intent);
    }

    public void startUnregister() {
        Intent intent = new Intent(ADMMessageReceiver.ACTION_REGISTRATION)
                .setPackage(context.getPackageName())
                .putExtra("unregistered", getRegistrationId());
        context.sendBroadcast(intent);
    }
}
