/*
 * Receives the WireGuard config response and, if it has data, requests DNS settings for the
 * current location, then passes both results to WireGuardConfigApplier. A null response or null
 * data stops the service with an error instead.
 */
package app.vpn.events;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.request.ConfigDnsRequestItem;
import com.melnetec.vpn.model.response.LocationDataItem;
import com.melnetec.vpn.model.response.WireGuardConfigResponseItem;
import com.melnetec.vpn.vpn.wireguard.WireGuardService;

import app.network.ApiRepository;
import de.blinkt.openvpn.core.VpnStatus;
import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class WireGuardDnsFetcher implements io.reactivex.functions.Consumer {
    public final /* synthetic */ WireGuardService service;

    public WireGuardDnsFetcher(WireGuardService wireGuardService) {
        this.service = wireGuardService;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        WireGuardService wireGuardService = this.service;
        WireGuardConfigResponseItem wireGuardConfigResponseItem = (WireGuardConfigResponseItem) obj;
        Pattern pattern = WireGuardService.LOG_LINE_PATTERN;
        Intrinsics.checkNotNullParameter(wireGuardService, "this$0");
        if ((wireGuardConfigResponseItem == null ? null : wireGuardConfigResponseItem.getData()) == null) {
            wireGuardService.stopWithError();
            return;
        }
        VpnStatus.logInfo("Get Wireguard Dns");
        io.reactivex.disposables.CompositeDisposable disposables = wireGuardService.disposables;
        ApiRepository networkManager = wireGuardService.getNetworkManager();
        LocationDataItem location = wireGuardService.getVpnLocationHelper().getCurrentLocation();
        String hostname;
        // The current location's hostname names the server. With no location, or no hostname, an
        // empty string is sent.
        if (location == null || (hostname = location.getHostname()) == null) {
            hostname = "";
        }
        Intrinsics.checkNotNullParameter(hostname, "location");
        // The request is posted to the base URL plus v2/vpn/config with type wireguard. It runs on
        // the IO scheduler and delivers on the main thread, and retry(3) resubscribes up to three
        // times, so at most four attempts are made before the error consumer runs.
        io.reactivex.Observable request = networkManager.apiService.configDns(Intrinsics.stringPlus(MyApplication.Companion.getBaseUrl(), "v2/vpn/config"), new ConfigDnsRequestItem(hostname, "wireguard")).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).retry(3L);
        Intrinsics.checkNotNullExpressionValue(request, "apiService.getWireGuardDns(\n            \"${MyApplication.getBaseUrl()}v2/vpn/config\", ConfigDnsRequestItem(\n                location\n            )\n        )\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())\n            .retry(3)");
        // The applier captures the config response so it can be combined with the DNS data. Adding
        // the subscription to the service's disposables lets the service dispose of it with its
        // other subscriptions.
        disposables.add(request.subscribe(new WireGuardConfigApplier(wireGuardService, wireGuardConfigResponseItem), new WireGuardErrorHandler(wireGuardService)));
    }
}
