/*
 * Rewrites every outgoing request with a JSON content type, a device description and a user agent.
 * It then attaches a bearer token chosen by path: the refresh token for calls whose path has a
 * "refreshtoken" segment, and otherwise the stored access token when it is non-blank.
 */
package com.melnetec.vpn.network;

import android.os.Build;

import app.data.AppPrefs;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    public final String deviceAgent;
    public final AppPrefs preferences;

    public HeaderInterceptor(String deviceAgent, AppPrefs preferences) {
        Intrinsics.checkNotNullParameter(deviceAgent, "deviceAgent");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.deviceAgent = deviceAgent;
        this.preferences = preferences;
    }

    public Response intercept(Chain chain) throws IOException {
        String str = "Cannot get device model";
        String str2 = "";
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Request.Builder header = request.newBuilder().header("Content-Type", "application/json");

        // Build fields are read defensively; if any read throws, X-Device keeps the fallback text.
        // A manufacturer "M", model "X" and SDK 33 give "M X SDK-33".
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            int sdkInt = Build.VERSION.SDK_INT;
            str = "" + manufacturer + ' ' + model + " SDK-" + sdkInt;
        } catch (Throwable th) {
        }

        // header replaces values rather than appending, so these values win over any the caller
        // set.
        Request.Builder header1 = header.header("X-Device", str).header("User-Agent", Intrinsics.stringPlus("Acme/1.8.55 (", this.deviceAgent) + ')');
        List<String> pathSegments = request.url().pathSegments();
        if (pathSegments.contains("refreshtoken")) {
            header1.header("Authorization", Intrinsics.stringPlus("Bearer ", this.preferences.getRefreshToken()));
            return chain.proceed(header1.build());
        } else {
            String accessToken = this.preferences.getAccessToken();
            if (accessToken == null) {
                accessToken = str2;
            }
            // A null or blank access token adds nothing, which leaves any Authorization header
            // already on the original request, since newBuilder copies existing headers.
            if(!StringsKt.isBlank(accessToken)) {
                header1.header("Authorization", Intrinsics.stringPlus("Bearer ", accessToken));
            }

            try {
                return chain.proceed(header1.build());
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
