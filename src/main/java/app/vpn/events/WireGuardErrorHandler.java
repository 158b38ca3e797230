package app.vpn.events;

import com.melnetec.vpn.vpn.wireguard.WireGuardService;
import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class WireGuardErrorHandler implements j.a.q.b {
    public final /* synthetic */ WireGuardService service;

    public WireGuardErrorHandler(WireGuardService wireGuardService) {
        this.service = wireGuardService;
    }

    @Override // j.a.q.b
    public final void a(Object obj) {
        WireGuardService wireGuardService = this.service;
        Throwable th = (Throwable) obj;
        Pattern pattern = WireGuardService.LOG_LINE_PATTERN;
        Intrinsics.e(wireGuardService, "this$0");
        Intrinsics.d(th, "it");
        wireGuardService.handleError(th);
    }
}
