/*
 * Runnable bound to the WireGuard service that sets the service state to 0 and then stops its
 * connection, passing false.
 */
package app.vpn.events;

import com.melnetec.vpn.vpn.wireguard.WireGuardService;
import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class WireGuardResetRunnable implements Runnable {
    public final /* synthetic */ WireGuardService service;

    public WireGuardResetRunnable(WireGuardService wireGuardService) {
        this.service = wireGuardService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WireGuardService wireGuardService = this.service;
        Pattern pattern = WireGuardService.LOG_LINE_PATTERN;
        Intrinsics.checkNotNullParameter(wireGuardService, "this$0");
        // The state is updated before the stop call, so the new state is already set when stopping
        // begins.
        wireGuardService.updateState(0);
        wireGuardService.stopConnection(false);
    }
}
