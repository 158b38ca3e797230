/*
 * Handles a fetched OpenVPN config list by choosing the entry for version 25 on the requested
 * port. It saves that entry's port, its decoded config text and the hostname to prefs, then loads
 * the saved text as a VPN profile named "PROFILE" through VpnProfileHelper. Nothing is saved or
 * loaded when no entry matches.
 */
package app.data;

import android.util.Base64;

import com.melnetec.vpn.model.response.OpenVpnConfigResponse;
import com.melnetec.vpn.model.response.OpenVpnConfigResponseItem;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class VpnConfigHandler implements Consumer {

    /**
     * Port flag: 1 requests "1184" and any other value requests "1185".
     */
    public final int useAltPort;

    public final VpnProfileHelper mainViewModel;

    public final String hostname;

    @Override
    public final void accept(Object obj) {
        int port = this.useAltPort;
        VpnProfileHelper this_ = this.mainViewModel;
        String hostnameParam = this.hostname;

        OpenVpnConfigResponse it = (OpenVpnConfigResponse) obj;

        // 1 selects the alternate port
        String requestedPort = port != 1 ? "1185" : "1184";
        // The first item matching both version and port wins; any later duplicates are ignored.
        Iterator<OpenVpnConfigResponseItem> it2 = it.getData().iterator();
        OpenVpnConfigResponseItem selectedVpnConfig = null;
        while (it2.hasNext()) {
            OpenVpnConfigResponseItem it3 = it2.next();
            if (it3.getVersion() == 25 && Objects.equals(it3.getPort(), requestedPort)) {
                selectedVpnConfig = it3;
                break;
            }
        }

        if (selectedVpnConfig != null) {
            this_.prefs.setRemoteVpnConfigPort(selectedVpnConfig.getPort());

            String base64 = selectedVpnConfig.getConfig();
            // Flag 0 is Base64.DEFAULT; the decoded bytes are read as UTF-8 text before being
            // stored.
            byte[] bytes = Base64.decode(base64, 0);

            this_.prefs.getStorage().putString("remoteVpnConfig", new String(bytes, StandardCharsets.UTF_8));
            this_.prefs.getStorage().putString("remoteVpnConfigHostname", hostnameParam);

            // The profile is parsed from the value read back through prefs, not from the local
            // decoded string.
            String name2 = this_.prefs.getRemoteVpnConfig();

            this_.loadProfile("PROFILE", new StringReader(name2));
        }
    }

    public VpnConfigHandler(int i, VpnProfileHelper vpnProfileHelper, String str) {
        this.useAltPort = i;
        this.mainViewModel = vpnProfileHelper;
        this.hostname = str;
    }
}
