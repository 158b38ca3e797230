/*
 * Error consumer that ignores the throwable it receives and calls startVpn on the owning manager
 * with the flag captured at construction. A failed upstream call therefore still leads to
 * startVpn, as a success does in WeBlockSettingCallback.
 */
package app.vpn.connection;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceFlagCallback implements io.reactivex.functions.Consumer {
    public final /* synthetic */ VpnManager owner;
    public final /* synthetic */ boolean flag;

    public ServiceFlagCallback(VpnManager owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        VpnManager vpnManager = this.owner;
        boolean flagValue = this.flag;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(vpnManager, "this$0");
        vpnManager.startVpn(flagValue);
    }
}
