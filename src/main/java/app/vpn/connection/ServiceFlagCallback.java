package app.vpn.connection;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceFlagCallback implements j.a.q.b {
    public final /* synthetic */ VpnManager owner;
    public final /* synthetic */ boolean flag;

    public ServiceFlagCallback(VpnManager owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override // j.a.q.b
    public final void a(Object obj) {
        VpnManager vpnManager = this.owner;
        boolean flagValue = this.flag;
        Throwable th = (Throwable) obj;
        Intrinsics.e(vpnManager, "this$0");
        vpnManager.startVpn(flagValue);
    }
}
