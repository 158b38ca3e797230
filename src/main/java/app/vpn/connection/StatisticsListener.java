/*
 * Byte-count callback from the OpenVPN status core that passes the running received and sent
 * totals to the owning manager.
 */
package app.vpn.connection;

import de.blinkt.openvpn.core.VpnStatus;
import kotlin.jvm.internal.Intrinsics;

/* Forwards byte count updates to the VPN manager. */
public final class StatisticsListener implements VpnStatus.ByteCountListener {
    public final /* synthetic */ VpnManager owner;

    public /* synthetic */ StatisticsListener(VpnManager vpnManager) {
        this.owner = vpnManager;
    }

    @Override // de.blinkt.openvpn.core.VpnStatus.ByteCountListener
    public final void updateByteCount(long in, long out, long diffIn, long diffOut) {
        VpnManager vpnManager = this.owner;
        // Fails fast if the owner is null.
        Intrinsics.checkNotNullParameter(vpnManager, "this$0");
        // Only the totals are forwarded; the per-interval differences diffIn and diffOut are
        // dropped.
        vpnManager.updateTraffic(in, out);
    }
}
