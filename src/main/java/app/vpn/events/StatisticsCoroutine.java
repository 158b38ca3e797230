/*
 * Reads the WireGuard device config through the service's wgHandle and adds up every rx_bytes and
 * tx_bytes line. It passes the two totals to VpnEvents.updateTraffic. It follows the Kotlin
 * SuspendLambda form, where invoke and create build a fresh instance for the same service.
 */
package app.vpn.events;

import com.melnetec.vpn.vpn.wireguard.WireGuardService;
import com.wireguard.android.backend.GoBackendStandIn;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* Reads the transfer counters of the WireGuard device and hands them to the traffic observers. */
public final class StatisticsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WireGuardService service;

    public StatisticsCoroutine(WireGuardService service, Continuation<?> completion) {
        super(2, (Continuation) completion);
        this.service = service;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return new StatisticsCoroutine(this.service, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new StatisticsCoroutine(this.service, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String config = GoBackendStandIn.wgGetConfig(this.service.wgHandle);
        // With no config, the traffic figures are left as they were.
        if (config == null) {
            return Unit.INSTANCE;
        }
        long rx = 0;
        long tx = 0;
        // The UAPI config lists counters per peer, so the lines are summed. For example,
        // rx_bytes=100 and rx_bytes=250 give rx 350.
        for (String line : config.split("\n")) {
            if (line.startsWith("rx_bytes=")) {
                // 9 is the length of "rx_bytes=" and of "tx_bytes=". A value that is not a whole
                // number throws NumberFormatException out of invokeSuspend.
                rx += Long.parseLong(line.substring(9));
            } else if (line.startsWith("tx_bytes=")) {
                tx += Long.parseLong(line.substring(9));
            }
        }
        VpnEvents.updateTraffic(rx, tx);
        return Unit.INSTANCE;
    }
}
