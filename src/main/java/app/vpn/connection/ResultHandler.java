package app.vpn.connection;

import kotlin.jvm.internal.Intrinsics;

/* Stores the received result and refreshes the traffic values. */
public final class ResultHandler implements j.a.q.b {
    public final /* synthetic */ VpnManager owner;

    public /* synthetic */ ResultHandler(VpnManager vpnManager) {
        this.owner = vpnManager;
    }

    @Override // j.a.q.b
    public final void a(Object obj) {
        VpnManager vpnManager = this.owner;
        String str = (String) obj;
        Intrinsics.e(vpnManager, "this$0");
        Intrinsics.d(str, "result");
        vpnManager.setLastMessage(str);
        vpnManager.updateTraffic(vpnManager.bytesIn, vpnManager.bytesOut);
    }
}
