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
import m.x.k_2;

public final class ApiRepository {


    public final ApiService apiService;


    public ApiRepository(ApiService apiService) {

        Intrinsics.e(apiService, "apiService");

        this.apiService = apiService;

    }


    public final Observable<HealthResponseItem> checkHealth(String baseUrl) {
        Intrinsics.e(baseUrl, "baseUrl");


        Observable<HealthResponseItem> observable = apiService.checkHealth(Intrinsics.i(baseUrl, "v1/health"))
                .subscribeOn(Schedulers.b)
                .observeOn(AndroidSchedulers.mainThread());


        Intrinsics.d(observable, "apiService.checkHealth(\"${baseUrl}v1/health\")\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
        return observable;

    }


    public final Observable<PurchaseResponseItem> purchase(PurchaseRequestItem purchaseRequestItem) {
        Intrinsics.e(purchaseRequestItem, "purchaseRequestItem");



        Observable<PurchaseResponseItem> observable = apiService.makePurchase(Intrinsics.i(MyApplication.Companion.getBaseUrl(), "v1/inapp/android"), purchaseRequestItem)
                .subscribeOn(Schedulers.b)
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3L);



        Intrinsics.d(observable, "apiService.makePurchase(\n            \"${MyApplication.getBaseUrl()}v1/inapp/android\",\n            purchaseRequestItem\n        )\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())\n            .retry(3)");
        return observable;

    }


    public final Observable<TVTokenResponseItem> createTvToken(String token) {
        Intrinsics.e(token, "token");
        String type = !k_2.b("release", "amazon", false, 2) ? "android" : "amazon";


        Observable<TVTokenResponseItem> observable = apiService.createTVToken(Intrinsics.i(MyApplication.Companion.getBaseUrl(), "v1/web/create"), new TVTokenRequestItem(token, type)).subscribeOn(Schedulers.b).observeOn(AndroidSchedulers.mainThread());


        Intrinsics.d(observable, "apiService.createTVToken(\n            \"${MyApplication.getBaseUrl()}v1/web/create\",\n            TVTokenRequestItem(token, type)\n        )\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
        return observable;

    }


    public final Observable<OpenVpnConfigResponse> getVpnConfig(String hostname, String protocol) {
        Intrinsics.e(hostname, "hostname");
        Intrinsics.e(protocol, "protocol");



        Observable<OpenVpnConfigResponse> observable = apiService.getVpnConfig(Intrinsics.i(MyApplication.Companion.getBaseUrl(), "v3/vpn/config"), new OpenVpnConfigRequestItem(hostname, protocol))
                .subscribeOn(Schedulers.b)
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3L);



        Intrinsics.d(observable, "apiService.getVpnConfig(\n            \"${MyApplication.getBaseUrl()}v3/vpn/config\",\n            OpenVpnConfigRequestItem(hostname, protocol)\n        )\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())\n            .retry(3)");
        return observable;

    }



    public final Observable<GeneralResponseItem> revokeToken(String token) {
        Intrinsics.e(token, "token");



        Observable<GeneralResponseItem> observable = apiService.revokeToken(Intrinsics.i(MyApplication.Companion.getBaseUrl(), "v1/revoke"), Intrinsics.i("Bearer ", token))
                .subscribeOn(Schedulers.b)
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1L);



        Intrinsics.d(observable, "apiService.revokeToken(\n            \"${MyApplication.getBaseUrl()}v1/$REVOKE_TOKEN_SEGMENT\",\n            \"Bearer $token\"\n        )\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())\n            .retry(1)");
        return observable;

    }



    public final Observable<GetUserSettingsResponse> getUserSettings() {



        Observable<GetUserSettingsResponse> observable = apiService.getUserSettings(Intrinsics.i(MyApplication.Companion.getBaseUrl(), "v1/user/settings"))
                .subscribeOn(Schedulers.b)
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3L);



        Intrinsics.d(observable, "apiService.getUserSettings(\n            \"${MyApplication.getBaseUrl()}v1/user/settings\"\n        )\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())\n            .retry(3)");
        return observable;

    }



    public final Observable<String> getIp(boolean retry) {



        Observable<String> ipObservable = apiService.getIp(Intrinsics.i(MyApplication.Companion.getBaseUrl(), "v1/ip"))
                .subscribeOn(Schedulers.b)
                .observeOn(AndroidSchedulers.mainThread());

        Observable<String> result;

        if (retry) {
            result = ipObservable.retry(3L);
            Intrinsics.d(result, "{\n            ipObservable.retry(3)\n        }");

        } else {
            result = new ObservableCreate<>(new IpOffline<>(ipObservable, "myIp"));
        }


        return result;

    }

    public final Observable<BestLocationResponseItem> getBestLocation(String ip, String protocol, String latitude, String longitude) {
        Intrinsics.e(ip, "ip");
        Intrinsics.e(protocol, "protocol");



        Float latitudeLong = latitude == null || latitude.length() == 0 ? null : Float.parseFloat(latitude);

        Float longitudeLong = longitude == null || longitude.length() == 0 ? null : Float.parseFloat(longitude);

        Observable<BestLocationResponseItem> observable = apiService.getBestLocation(Intrinsics.i(MyApplication.Companion.getBaseUrl(), "v3/best-location"), new BestLocationRequestItem(ip, protocol, latitudeLong, longitudeLong)).subscribeOn(Schedulers.b);


        Intrinsics.d(observable, "apiService.getBestLocation(\n            \"${MyApplication.getBaseUrl()}v3/best-location\",\n            BestLocationRequestItem(ip, protocol, latitudeLong, longitudeLong)\n        )\n            .subscribeOn(Schedulers.io())");
        String simpleName = BestLocationResponseItem.class.getSimpleName();
        Intrinsics.d(simpleName, "BestLocationResponseItem::class.java.simpleName");


        Observable<BestLocationResponseItem> result = new ObservableCreate<>(new BestLocationOffline<>(observable, simpleName)).observeOn(AndroidSchedulers.mainThread());

        return result;

    }

}
