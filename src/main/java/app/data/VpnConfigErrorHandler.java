/*
 * When fetching a VPN config fails, prints the error and blanks the stored config text and port
 * with empty strings; the stored hostname entry is left as it was.
 */
package app.data;

import io.reactivex.functions.Consumer;

public final class VpnConfigErrorHandler implements Consumer {

    public final VpnProfileHelper mainViewModel;

    @Override
    public final void accept(Object obj) {
        VpnProfileHelper this_ = this.mainViewModel;
        Throwable it = (Throwable) obj;

        it.printStackTrace();

        this_.prefs.getStorage().putString("remoteVpnConfig", "");
        this_.prefs.getStorage().putString("remoteVpnConfigPort", "");
    }

    public VpnConfigErrorHandler(VpnProfileHelper vpnProfileHelper) {
        this.mainViewModel = vpnProfileHelper;
    }
}
