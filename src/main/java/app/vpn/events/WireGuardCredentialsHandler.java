/*
 * Checks a credentials response. When the private key, public key and IP are all non-empty, it
 * stores them in preferences and calls loadConfig on the service. Every other case, including a
 * null response or null data, calls stopWithError. WireGuardConfigApplier later reads
 * wireGuardPrivateKey from this same storage.
 */
package app.vpn.events;

import com.melnetec.vpn.model.response.WireGuardCredentialsResponseDataItem;
import com.melnetec.vpn.model.response.WireGuardCredentialsResponseItem;
import com.melnetec.vpn.vpn.wireguard.WireGuardService;

import app.data.AppPrefs;
import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class WireGuardCredentialsHandler implements io.reactivex.functions.Consumer {
    public final /* synthetic */ WireGuardService service;

    public WireGuardCredentialsHandler(WireGuardService wireGuardService) {
        this.service = wireGuardService;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        WireGuardService wireGuardService = this.service;
        WireGuardCredentialsResponseItem wireGuardCredentialsResponseItem = (WireGuardCredentialsResponseItem) obj;
        Pattern pattern = WireGuardService.LOG_LINE_PATTERN;
        Intrinsics.checkNotNullParameter(wireGuardService, "this$0");
        String str = null;
        // The flag starts true and turns false only when the IP is non-empty; the two key checks
        // decide whether the IP is examined at all.
        boolean isIpMissing = true;
        WireGuardCredentialsResponseDataItem data;
        // These are null-safe reads: a null response, null data or null key all count as missing.
        // For example, data with an empty private key falls straight through to stopWithError.
        String privateKey = (wireGuardCredentialsResponseItem == null || (data = wireGuardCredentialsResponseItem.getData()) == null) ? null : data.getPrivateKey();
        if (!(privateKey == null || privateKey.length() == 0)) {
            WireGuardCredentialsResponseDataItem data2;
            String publicKey = (wireGuardCredentialsResponseItem == null || (data2 = wireGuardCredentialsResponseItem.getData()) == null) ? null : data2.getPublicKey();
            if (!(publicKey == null || publicKey.length() == 0)) {
                if (wireGuardCredentialsResponseItem != null) {
                    WireGuardCredentialsResponseDataItem data3 = wireGuardCredentialsResponseItem.getData();
                    if (data3 != null) {
                        str = data3.getIp();
                    }
                }
                if (!(str == null || str.length() == 0)) {
                    isIpMissing = false;
                }
                if (!isIpMissing) {
                    AppPrefs prefs = wireGuardService.getPrefs();
                    String ip = wireGuardCredentialsResponseItem.getData().getIp();
                    if (ip == null) {
                        ip = "";
                    }
                    // The three values are stored under wireGuardIp, wireGuardPrivateKey and
                    // wireGuardPublicKey, and only then does loadConfig run.
                    prefs.getStorage().putString("wireGuardIp", ip);
                    AppPrefs prefs2 = wireGuardService.getPrefs();
                    String privateKey2 = wireGuardCredentialsResponseItem.getData().getPrivateKey();
                    if (privateKey2 == null) {
                        privateKey2 = "";
                    }
                    prefs2.getStorage().putString("wireGuardPrivateKey", privateKey2);
                    AppPrefs prefs3 = wireGuardService.getPrefs();
                    String publicKey2 = wireGuardCredentialsResponseItem.getData().getPublicKey();
                    prefs3.getStorage().putString("wireGuardPublicKey", publicKey2 != null ? publicKey2 : "");
                    // Returning here keeps the success path from reaching stopWithError below.
                    wireGuardService.loadConfig();
                    return;
                }
            }
        }
        // Reached when any of the three values is null or empty.
        wireGuardService.stopWithError();
    }
}
