package app.vpn.connection;

import com.melnetec.vpn.model.response.GetUserSettingsResponse;
import kotlin.jvm.internal.Intrinsics;

public final class WeBlockSettingCallback implements j.a.q.b {
    public final /* synthetic */ VpnManager owner;
    public final /* synthetic */ boolean flag;

    public WeBlockSettingCallback(VpnManager owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override // j.a.q.b
    public final void a(Object obj) {
        VpnManager vpnManager = this.owner;
        boolean flagValue = this.flag;
        GetUserSettingsResponse getUserSettingsResponse = (GetUserSettingsResponse) obj;
        Intrinsics.e(vpnManager, "this$0");
        vpnManager.prefs.setWeBlockOn(getUserSettingsResponse.isWeBlockEnabled());
        vpnManager.prefs.getStorage().putBoolean("isWeBlockOnLoadedFromServer", true);
        vpnManager.startVpn(flagValue);
    }
}
