/*
 * Recovers from rejected authenticated calls by refreshing the session once and retrying, or ends
 * the session when that fails. authenticate gives up and clears stored tokens when the rejected
 * call was itself a refresh or revoke call. Otherwise it serializes refreshes on this instance, so
 * concurrent failures cause a single refresh. A successful refresh stores both tokens in the
 * shared AppPrefs through saveTokens before the retry is built. A failed or throwing refresh goes
 * through logout, which wipes preferences and restarts the app at SplashActivity.
 */
package com.melnetec.vpn.auth;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.activity.SplashActivity;
import com.melnetec.vpn.model.request.RefreshTokenRequestItem;
import com.melnetec.vpn.model.response.LoginResponseDataItem;
import com.melnetec.vpn.model.response.LoginResponseItem;
import com.melnetec.vpn.util.StandByService;
import com.melnetec.vpn.vpn.StopVpnActivity;

import app.data.AppPrefs;
import app.network.RefreshTokenService;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;


public final class TokenAuthenticator implements Authenticator {

    /**
     * Shared token store: authenticate reads the access token from it before and inside the lock,
     * and saveTokens and logout write to it.
     */
    public final AppPrefs appPreferences;

    /**
     * Resolved only when a refresh actually runs, since dagger.Lazy creates the service on its
     * first get call.
     */
    public final dagger.Lazy<RefreshTokenService> tokenApiService;

    public final Context context;

    public TokenAuthenticator(AppPrefs appPrefs, dagger.Lazy<RefreshTokenService> tokenApiService, Context context) {
        Intrinsics.checkNotNullParameter(appPrefs, "appPreferences");
        Intrinsics.checkNotNullParameter(tokenApiService, "tokenApiService");
        Intrinsics.checkNotNullParameter(context, "context");
        this.appPreferences = appPrefs;
        this.tokenApiService = tokenApiService;
        this.context = context;
    }

    /**
     * Shared by both failure paths of a refresh, a non-successful response and an exception;
     * afterwards authenticate returns null, so OkHttp stops retrying.
     */
    public final void logout(AppPrefs appPrefs) {
        appPrefs.clear();
        StandByService.stop(this.context);
        Context context = this.context;
        context.startActivity(new Intent(context, StopVpnActivity.class).addFlags(268435456));
        Context context2 = this.context;
        context2.startActivity(new Intent(context2, SplashActivity.class).addFlags(268468224));
    }

    /**
     * header replaces any Authorization value already on the request rather than adding a second
     * one; a token "abc" yields "Bearer abc", and an empty string yields "Bearer ".
     */
    public final Request withBearerToken(Request request, String str) {
        return request.newBuilder().header("Authorization", Intrinsics.stringPlus("Bearer ", str)).build();
    }

    /**
     * A null response or null data writes null for both tokens, overwriting whatever was stored
     * before.
     */
    public final void saveTokens(LoginResponseItem loginResponseItem) {
        String str;
        String str2;
        AppPrefs appPrefs = this.appPreferences;
        if (loginResponseItem == null) {
            str = null;
        } else {
            LoginResponseDataItem data = loginResponseItem.getData();
            if (data == null) {
                str = null;
            } else {
                str = data.getAccessToken();
            }
        }
        appPrefs.setAccessToken(str);
        AppPrefs appPrefs2 = this.appPreferences;
        if (loginResponseItem == null) {
            str2 = null;
        } else {
            LoginResponseDataItem data2 = loginResponseItem.getData();
            if (data2 == null) {
                str2 = null;
            } else {
                str2 = data2.getRefreshToken();
            }
        }
        appPrefs2.setRefreshToken(str2);
    }

    /**
     * Returning null makes OkHttp hand back the rejected response as is; returning a request makes
     * OkHttp retry with it.
     */
    @Override // okhttp3.Authenticator
    public Request authenticate(Route route, Response response) {
        Object refreshSegment;
        Object revokeSegment;
        Intrinsics.checkNotNullParameter(response, "response");
        Iterator<String> it = response.request().url().pathSegments().iterator();
        while (true) {
            if (!it.hasNext()) {
                refreshSegment = null;
                break;
            }
            Object next = it.next();
            if (Intrinsics.areEqual((String) next, "refreshtoken")) {
                refreshSegment = next;
                break;
            }
        }
        boolean isRefreshRequest = false;
        if (refreshSegment != null) {
            isRefreshRequest = true;
        }
        Iterator<String> it2 = response.request().url().pathSegments().iterator();
        while (true) {
            if (!it2.hasNext()) {
                revokeSegment = null;
                break;
            }
            revokeSegment = it2.next();
            if (Intrinsics.areEqual((String) revokeSegment, "revoke")) {
                break;
            }
        }
        // If the refresh call itself passes through this authenticator, this check keeps a 401
        // from the refresh endpoint from starting yet another refresh.
        if (isRefreshRequest || revokeSegment != null) {
            this.appPreferences.clear();
            return null;
        }
        String accessToken = this.appPreferences.getAccessToken();
        String header = response.request().header("Authorization");
        boolean hasToken = false;
        // Only requests that carried a header starting with "Bearer" (case-sensitive) and that
        // have a non-blank stored token are retried; everything else returns null.
        boolean hasBearer = header == null ? false : StringsKt.startsWith(header, "Bearer", false);
        if (hasBearer) {
            if (!(accessToken == null || StringsKt.isBlank(accessToken))) {
                hasToken = true;
            }
            if (hasToken) {
                // Serializes refreshes: threads that failed with the same old token queue here,
                // and each one after the first finds the stored token already changed and retries
                // with it.
                synchronized (this) {
                    String accessToken2 = this.appPreferences.getAccessToken();
                    if (accessToken2 == null) {
                        accessToken2 = "";
                    }
                    // Another request already refreshed the token
                    if (!Intrinsics.areEqual(accessToken, accessToken2)) {
                        return withBearerToken(response.request(), accessToken2);
                    }
                    try {
                        RefreshTokenService refreshTokenService = this.tokenApiService.get();
                        String url = Intrinsics.stringPlus(MyApplication.Companion.getBaseUrl(), "v1/refreshtoken");
                        Context context = this.context;
                        Intrinsics.checkNotNullParameter(context, "context");
                        String deviceId = null;
                        // Failure to read the device id is swallowed, and null is sent in the
                        // request body instead.
                        try {
                            deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                        } catch (Throwable unused) {
                        }
                        // Runs synchronously on the calling thread while holding the lock, so
                        // other failing requests wait for its outcome.
                        retrofit2.Response<LoginResponseItem> execute = refreshTokenService.refreshToken(url, new RefreshTokenRequestItem(deviceId)).execute();
                        if (!execute.isSuccessful()) {
                            logout(this.appPreferences);
                            return null;
                        }
                        // Tokens are saved before the retry is built; if the body or its data is
                        // null, the retry carries "Bearer " with an empty token.
                        LoginResponseItem changeset = (LoginResponseItem) execute.body();
                        saveTokens(changeset);
                        Request request = response.request();
                        String str = "";
                        if (changeset != null) {
                            LoginResponseDataItem data = changeset.getData();
                            String accessToken3 = data == null ? null : data.getAccessToken();
                            if (accessToken3 != null) {
                                str = accessToken3;
                            }
                        }
                        return withBearerToken(request, str);
                    } catch (Exception unused) {
                        logout(this.appPreferences);
                        return null;
                    }
                }
            }
            return null;
        }
        return null;
    }
}
