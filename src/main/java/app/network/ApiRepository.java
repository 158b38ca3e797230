/*
 * Wraps the Retrofit ApiService endpoints as RxJava Observables. Each request URL is a base URL
 * joined to a fixed path. The call runs on the io scheduler and its result is delivered on the
 * Android main thread. Most methods read the base URL from MyApplication, but checkHealth takes it
 * from its caller. Several chains add retry, which resubscribes and so repeats the HTTP call.
 * getIp without retry, and getBestLocation, instead hand the call and a cache key to an
 * ObservableOnSubscribe wrapped in ObservableCreate, which decides what reaches the subscriber.
 */
package app.network;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.request.BestLocationRequestItem;
import com.melnetec.vpn.model.request.OpenVpnConfigRequestItem;
import com.melnetec.vpn.model.request.PurchaseRequestItem;
import com.melnetec.vpn.model.request.TVTokenRequestItem;
import com.melnetec.vpn.model.response.BestLocationResponseItem;
import com.melnetec.vpn.model.response.GeneralResponseItem;
import com.melnetec.vpn.model.response.GetUserSettingsResponse;
import com.melnetec.vpn.model.response.HealthResponseItem;
import com.melnetec.vpn.model.response.OpenVpnConfigResponse;
import com.melnetec.vpn.model.response.PurchaseResponseItem;
import com.melnetec.vpn.model.response.TVTokenResponseItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ApiRepository {


    /**
     * Holds the Retrofit client, whose methods each take the full URL of the call.
     */
    public final ApiService apiService;


    public ApiRepository(ApiService apiService) {

        // Throws at once if apiService is null, before the field is set.
        Intrinsics.checkNotNullParameter(apiService, "apiService");

        this.apiService = apiService;

    }


    public final Observable<HealthResponseItem> checkHealth(String baseUrl) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");


        // This is plain concatenation, so a base of "api/" yields "api/v1/health"; the base must
        // end with a slash. No retry is added, so a single failure reaches the subscriber.
        Observable<HealthResponseItem> observable = apiService.checkHealth(Intrinsics.stringPlus(baseUrl, "v1/health"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());


        // Throws with this message only if the chain is null; the text mirrors the expression and
        // does not affect the call.
        Intrinsics.checkNotNullExpressionValue(observable, "apiService.checkHealth(\"${baseUrl}v1/health\")\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
        return observable;

    }


    public final Observable<PurchaseResponseItem> purchase(PurchaseRequestItem purchaseRequestItem) {
        Intrinsics.checkNotNullParameter(purchaseRequestItem, "purchaseRequestItem");



        // retry(3) sits after observeOn, so on error the whole chain is resubscribed and the same
        // purchase body is posted again. That gives at most four attempts before the error is
        // passed on.
        Observable<PurchaseResponseItem> observable = apiService.makePurchase(Intrinsics.stringPlus(MyApplication.Companion.getBaseUrl(), "v1/inapp/android"), purchaseRequestItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3L);



        Intrinsics.checkNotNullExpressionValue(observable, "apiService.makePurchase(\n            \"${MyApplication.getBaseUrl()}v1/inapp/android\",\n            purchaseRequestItem\n        )\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())\n            .retry(3)");
        return observable;

    }


    public final Observable<TVTokenResponseItem> createTvToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // "release" never contains "amazon", so this evaluates to "android", and the token request
        // carries that type.
        String type = !StringsKt.contains("release", "amazon", false) ? "android" : "amazon";


        Observable<TVTokenResponseItem> observable = apiService.createTVToken(Intrinsics.stringPlus(MyApplication.Companion.getBaseUrl(), "v1/web/create"), new TVTokenRequestItem(token, type)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());


        Intrinsics.checkNotNullExpressionValue(observable, "apiService.createTVToken(\n            \"${MyApplication.getBaseUrl()}v1/web/create\",\n            TVTokenRequestItem(token, type)\n        )\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
        return observable;

    }


    public final Observable<OpenVpnConfigResponse> getVpnConfig(String hostname, String protocol) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        Intrinsics.checkNotNullParameter(protocol, "protocol");



        // Hostname and protocol travel in the request body. A failure is followed by up to three
        // resubscriptions, as in purchase.
        Observable<OpenVpnConfigResponse> observable = apiService.getVpnConfig(Intrinsics.stringPlus(MyApplication.Companion.getBaseUrl(), "v3/vpn/config"), new OpenVpnConfigRequestItem(hostname, protocol))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3L);



        Intrinsics.checkNotNullExpressionValue(observable, "apiService.getVpnConfig(\n            \"${MyApplication.getBaseUrl()}v3/vpn/config\",\n            OpenVpnConfigRequestItem(hostname, protocol)\n        )\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())\n            .retry(3)");
        return observable;

    }



    public final Observable<GeneralResponseItem> revokeToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");



        // The token becomes an Authorization header, so "abc" is sent as "Bearer abc". retry(1)
        // allows one repeat, so at most two requests are made.
        Observable<GeneralResponseItem> observable = apiService.revokeToken(Intrinsics.stringPlus(MyApplication.Companion.getBaseUrl(), "v1/revoke"), Intrinsics.stringPlus("Bearer ", token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1L);



        Intrinsics.checkNotNullExpressionValue(observable, "apiService.revokeToken(\n            \"${MyApplication.getBaseUrl()}v1/$REVOKE_TOKEN_SEGMENT\",\n            \"Bearer $token\"\n        )\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())\n            .retry(1)");
        return observable;

    }



    public final Observable<GetUserSettingsResponse> getUserSettings() {



        // A GET carrying only the URL, repeated up to three times on failure.
        Observable<GetUserSettingsResponse> observable = apiService.getUserSettings(Intrinsics.stringPlus(MyApplication.Companion.getBaseUrl(), "v1/user/settings"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3L);



        Intrinsics.checkNotNullExpressionValue(observable, "apiService.getUserSettings(\n            \"${MyApplication.getBaseUrl()}v1/user/settings\"\n        )\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())\n            .retry(3)");
        return observable;

    }



    /**
     * With retry true, the call is repeated up to three times. With retry false, it runs once and
     * is wrapped by IpOffline under the key "myIp".
     */
    public final Observable<String> getIp(boolean retry) {



        Observable<String> ipObservable = apiService.getIp(Intrinsics.stringPlus(MyApplication.Companion.getBaseUrl(), "v1/ip"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<String> result;

        if (retry) {
            result = ipObservable.retry(3L);
            Intrinsics.checkNotNullExpressionValue(result, "{\n            ipObservable.retry(3)\n        }");

        } else {
            // ObservableCreate defers the work until subscription, and IpOffline receives the
            // already scheduled chain along with the cache key.
            result = new ObservableCreate<>(new IpOffline<>(ipObservable, "myIp"));
        }


        return result;

    }

    public final Observable<BestLocationResponseItem> getBestLocation(String ip, String protocol, String latitude, String longitude) {
        Intrinsics.checkNotNullParameter(ip, "ip");
        Intrinsics.checkNotNullParameter(protocol, "protocol");



        // Null or empty coordinates become null in the request; otherwise Float.parseFloat runs
        // here, so "52.5" becomes 52.5f. Because this parse happens before any Observable exists,
        // text like "abc" throws NumberFormatException to the caller rather than arriving as
        // onError.
        Float latitudeLong = latitude == null || latitude.length() == 0 ? null : Float.parseFloat(latitude);

        Float longitudeLong = longitude == null || longitude.length() == 0 ? null : Float.parseFloat(longitude);

        // There is no observeOn yet. The main-thread hop is added after the cache wrapper at the
        // end, so whatever the wrapper emits is delivered on the main thread.
        Observable<BestLocationResponseItem> observable = apiService.getBestLocation(Intrinsics.stringPlus(MyApplication.Companion.getBaseUrl(), "v3/best-location"), new BestLocationRequestItem(ip, protocol, latitudeLong, longitudeLong)).subscribeOn(Schedulers.io());


        Intrinsics.checkNotNullExpressionValue(observable, "apiService.getBestLocation(\n            \"${MyApplication.getBaseUrl()}v3/best-location\",\n            BestLocationRequestItem(ip, protocol, latitudeLong, longitudeLong)\n        )\n            .subscribeOn(Schedulers.io())");
        // The response class's simple name, "BestLocationResponseItem", serves as the cache key
        // handed to BestLocationOffline.
        String simpleName = BestLocationResponseItem.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "BestLocationResponseItem::class.java.simpleName");


        Observable<BestLocationResponseItem> result = new ObservableCreate<>(new BestLocationOffline<>(observable, simpleName)).observeOn(AndroidSchedulers.mainThread());

        return result;

    }

}
