package app.vpn.connection;

import i.a.a.d.y;
import kotlin.jvm.internal.Intrinsics;

/* Forwards byte count updates to the VPN manager. */
public final class StatisticsListener implements y.a {
    public final /* synthetic */ VpnManager owner;

    public /* synthetic */ StatisticsListener(VpnManager vpnManager) {
        this.owner = vpnManager;
    }

    @Override // i.a.a.d.y.a
    public final void e(long in, long out, long diffIn, long diffOut) {
        VpnManager vpnManager = this.owner;
        Intrinsics.e(vpnManager, "this$0");
        vpnManager.updateTraffic(in, out);
    }
}
