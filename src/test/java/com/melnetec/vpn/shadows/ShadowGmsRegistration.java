package com.melnetec.vpn.shadows;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * Stands in for Google Play services' registration of a Firebase instance (the served firebase-iid sends its
 * token request through Rpc to the device's Play services, which ask Google's servers): answers a token for
 * the instance, as Play services does. Use with @Config(shadows = ShadowGmsRegistration.class).
 */
@Implements(Rpc.class)
public class ShadowGmsRegistration {
    @Implementation
    protected Task<Bundle> send(Bundle request) {
        Bundle reply = new Bundle();
        // Each call gives a new token: the request's appid, a colon and a random UUID. A request
        // without appid gives "null:<uuid>".
        reply.putString("registration_id", request.getString("appid") + ":" + UUID.randomUUID());
        // The task is already complete, so waiting callers go on at once.
        return Tasks.forResult(reply);
    }
}
