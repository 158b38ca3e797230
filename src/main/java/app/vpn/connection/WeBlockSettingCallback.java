/*
 * Success consumer for a user-settings request. It copies the server's WeBlock flag into
 * preferences and records under isWeBlockOnLoadedFromServer that the value came from the server.
 * Only then does it call startVpn with the flag captured at construction, so the start runs with
 * the new setting already stored.
 */
package app.vpn.connection;

import com.melnetec.vpn.model.response.GetUserSettingsResponse;
import kotlin.jvm.internal.Intrinsics;

public final class WeBlockSettingCallback implements io.reactivex.functions.Consumer {
    public final /* synthetic */ VpnManager owner;
    public final /* synthetic */ boolean flag;

    public WeBlockSettingCallback(VpnManager owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        VpnManager vpnManager = this.owner;
        boolean flagValue = this.flag;
        GetUserSettingsResponse getUserSettingsResponse = (GetUserSettingsResponse) obj;
        Intrinsics.checkNotNullParameter(vpnManager, "this$0");
        vpnManager.prefs.setWeBlockOn(getUserSettingsResponse.isWeBlockEnabled());
        vpnManager.prefs.getStorage().putBoolean("isWeBlockOnLoadedFromServer", true);
        vpnManager.startVpn(flagValue);
    }
}
