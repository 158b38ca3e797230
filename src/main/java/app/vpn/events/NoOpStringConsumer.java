package app.vpn.events;

import com.melnetec.vpn.vpn.wireguard.WireGuardService;

import java.util.regex.Pattern;

public final class NoOpStringConsumer implements j.a.q.b {
    public static final NoOpStringConsumer INSTANCE = new NoOpStringConsumer();

    @Override // j.a.q.b
    public final void a(Object obj) {
        String str = (String) obj;
        Pattern pattern = WireGuardService.LOG_LINE_PATTERN;
    }
}
