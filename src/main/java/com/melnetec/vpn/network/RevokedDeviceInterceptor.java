/*
 * Lets every response through unchanged, but checks its body for the "DeviceRevoked" error code.
 * When that code is found, it ends the session and passes an error message to the splash screen.
 */
package com.melnetec.vpn.network;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.activity.SplashActivity;
import com.melnetec.vpn.util.StandByService;
import com.melnetec.vpn.vpn.StopVpnActivity;

import app.data.AppPrefs;
import com.melnetec.vpn.model.response.ErrorResponseItem;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor that reads each response body as an error response; logoutWithMessage
 * clears data and redirects the user to SplashActivity.
 */
public final class RevokedDeviceInterceptor implements Interceptor {

    public final AppPrefs preferences;

    public RevokedDeviceInterceptor(AppPrefs preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
    }

    /**
     * Uses the application instance rather than a passed context, and hands the message to
     * SplashActivity under the "ShowError" extra.
     */
    public final void logoutWithMessage(AppPrefs appPrefs, String message) {
        Application application = MyApplication.Companion.getInstance();
        appPrefs.clear();
        StandByService.stop(application);
        application.startActivity(new Intent(application, StopVpnActivity.class).addFlags(268435456));
        application.startActivity(new Intent(application, SplashActivity.class).addFlags(268468224).putExtra("ShowError", message));
    }

    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response proceed = chain.proceed(chain.request());
        String it;
        try {
            // peekBody buffers a copy of the whole body without consuming it, so the caller can
            // still read the returned response.
            it = proceed.peekBody(Long.MAX_VALUE).string();
        } catch (Throwable e) {
            throw e;
        }
        try {
            // A body that is not JSON of this shape, or an empty body that parses to null, throws
            // and is ignored; the response is returned either way.
            ErrorResponseItem errorResponse = new Gson().fromJson(it, ErrorResponseItem.class);
            if (Intrinsics.areEqual(errorResponse.getErrorCode(), "DeviceRevoked")) {
                logoutWithMessage(this.preferences, "Device was revoked.");
            }
        } catch (Throwable unused) {
        }
        return proceed;
    }
}
