/*
 * Checks once whether the WireGuard device of the service has shaken hands, then runs a
 * LogcatStreamer. It follows the Kotlin SuspendLambda form: invoke and create both build a fresh
 * instance for the same service. invokeSuspend reads the device config through the service's
 * wgHandle. It may post the connected state, and it returns whatever the LogcatStreamer's
 * invokeSuspend returns.
 */
package app.vpn.events;

import com.melnetec.vpn.vpn.wireguard.WireGuardService;
import com.wireguard.android.backend.GoBackendStandIn;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* Run once after the tunnel is up: a completed handshake sets the connected state, then the log is followed. */
public final class InitialStatisticsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WireGuardService service;

    public InitialStatisticsCoroutine(WireGuardService service, Continuation<?> completion) {
        super(2, (Continuation) completion);
        this.service = service;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return new InitialStatisticsCoroutine(this.service, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new InitialStatisticsCoroutine(this.service, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String config = GoBackendStandIn.wgGetConfig(this.service.wgHandle);
        // A value of exactly 0 means no handshake yet, and then nothing is posted. For example,
        // last_handshake_time_sec=42 passes, but last_handshake_time_sec=0 followed by a newline
        // does not. The state check stops a second post when the state is already 2.
        if (config != null && !config.contains("last_handshake_time_sec=0\n") && config.contains("last_handshake_time_sec=")
                && VpnEvents.state != 2) {
            // Posted instead of called directly, so updateState runs on the service's handler
            // thread rather than on the coroutine's thread.
            this.service.getHandler().post(() -> this.service.updateState(2));
        }
        return new LogcatStreamer(this.service, null).invokeSuspend(Unit.INSTANCE);
    }
}
