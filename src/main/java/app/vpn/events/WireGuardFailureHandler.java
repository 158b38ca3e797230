/*
 * Error consumer that prints the stack trace and then calls stopWithError. Unlike the handlers
 * that pass the throwable to handleError, it stops the service directly without looking at the
 * error.
 */
package app.vpn.events;

import com.melnetec.vpn.vpn.wireguard.WireGuardService;
import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class WireGuardFailureHandler implements io.reactivex.functions.Consumer {
    public final /* synthetic */ WireGuardService service;

    public WireGuardFailureHandler(WireGuardService wireGuardService) {
        this.service = wireGuardService;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        WireGuardService wireGuardService = this.service;
        Throwable th = (Throwable) obj;
        Pattern pattern = WireGuardService.LOG_LINE_PATTERN;
        Intrinsics.checkNotNullParameter(wireGuardService, "this$0");
        th.printStackTrace();
        wireGuardService.stopWithError();
    }
}
