/*
 * Consumer of string results for VpnManager. The result is stored as the last message, then
 * updateTraffic is called again with the manager's current bytesIn and bytesOut so the traffic
 * values refresh together with the new message. A null result fails the null check before anything
 * is stored.
 */
package app.vpn.connection;

import kotlin.jvm.internal.Intrinsics;

/* Stores the received result and refreshes the traffic values. */
public final class ResultHandler implements io.reactivex.functions.Consumer {
    public final /* synthetic */ VpnManager owner;

    public /* synthetic */ ResultHandler(VpnManager vpnManager) {
        this.owner = vpnManager;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        VpnManager vpnManager = this.owner;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(vpnManager, "this$0");
        Intrinsics.checkNotNullExpressionValue(str, "result");
        vpnManager.setLastMessage(str);
        vpnManager.updateTraffic(vpnManager.bytesIn, vpnManager.bytesOut);
    }
}
