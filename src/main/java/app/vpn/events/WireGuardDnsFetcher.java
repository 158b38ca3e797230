package app.vpn.events;

import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.request.ConfigDnsRequestItem;
import com.melnetec.vpn.model.response.LocationDataItem;
import com.melnetec.vpn.model.response.WireGuardConfigResponseItem;
import com.melnetec.vpn.vpn.wireguard.WireGuardService;

import app.network.ApiRepository;
import i.a.a.d.y;
import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class WireGuardDnsFetcher implements j.a.q.b {
    public final /* synthetic */ WireGuardService service;

    public WireGuardDnsFetcher(WireGuardService wireGuardService) {
        this.service = wireGuardService;
    }

    @Override // j.a.q.b
    public final void a(Object obj) {
        WireGuardService wireGuardService = this.service;
        WireGuardConfigResponseItem wireGuardConfigResponseItem = (WireGuardConfigResponseItem) obj;
        Pattern pattern = WireGuardService.LOG_LINE_PATTERN;
        Intrinsics.e(wireGuardService, "this$0");
        if ((wireGuardConfigResponseItem == null ? null : wireGuardConfigResponseItem.getData()) == null) {
            wireGuardService.stopWithError();
            return;
        }
        y.g("Get Wireguard Dns");
        j.a.p.a disposables = wireGuardService.disposables;
        ApiRepository networkManager = wireGuardService.getNetworkManager();
        LocationDataItem location = wireGuardService.getVpnLocationHelper().getCurrentLocation();
        String hostname;
        if (location == null || (hostname = location.getHostname()) == null) {
            hostname = "";
        }
        Intrinsics.e(hostname, "location");
        j.a.e_2 request = networkManager.apiService.getWireGuardDns(Intrinsics.stringPlus(MyApplication.Companion.getBaseUrl(), "v2/vpn/config"), new ConfigDnsRequestItem(hostname, null, 2, null)).h(j.a.s.a.b).d(j.a.o.a.a.a()).e(3L);
        Intrinsics.d(request, "apiService.getWireGuardDns(\n            \"${MyApplication.getBaseUrl()}v2/vpn/config\", ConfigDnsRequestItem(\n                location\n            )\n        )\n            .subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())\n            .retry(3)");
        disposables.c(request.f(new WireGuardConfigApplier(wireGuardService, wireGuardConfigResponseItem), new WireGuardErrorHandler(wireGuardService)));
    }
}
