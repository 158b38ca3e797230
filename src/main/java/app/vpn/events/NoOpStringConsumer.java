/*
 * Shared stateless consumer that accepts a string and discards it. WireGuardConfigApplier uses it
 * so the result of the IP lookup is ignored.
 */
package app.vpn.events;

import com.melnetec.vpn.vpn.wireguard.WireGuardService;

import java.util.regex.Pattern;

public final class NoOpStringConsumer implements io.reactivex.functions.Consumer {
    public static final NoOpStringConsumer INSTANCE = new NoOpStringConsumer();

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        String str = (String) obj;
        Pattern pattern = WireGuardService.LOG_LINE_PATTERN;
    }
}
