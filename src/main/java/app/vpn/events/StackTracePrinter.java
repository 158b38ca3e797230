/*
 * Shared stateless error consumer that prints a throwable's stack trace and does nothing else.
 * WireGuardConfigApplier pairs it with the IP lookup.
 */
package app.vpn.events;

import com.melnetec.vpn.vpn.wireguard.WireGuardService;

import java.util.regex.Pattern;

public final class StackTracePrinter implements io.reactivex.functions.Consumer {
    public static final StackTracePrinter INSTANCE = new StackTracePrinter();

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Pattern pattern = WireGuardService.LOG_LINE_PATTERN;
        th.printStackTrace();
    }
}
