/*
 * Keeps one OpenVPN profile, always named "PROFILE", in ProfileManager. The constructor loads a
 * config already stored in the prefs, and updateProfile asks ApiRepository for a fresh config for
 * a host and protocol. A new request replaces the one in flight. onLoaded runs once when the
 * current request ends, whether it succeeded or failed.
 */
package app.data;

import android.content.Context;
import android.text.TextUtils;

import java.io.StringReader;

import app.network.ApiRepository;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;
import io.reactivex.disposables.Disposable;

/** OpenVPN profile: v3/vpn/config for the location and protocol (1 UDP, 2 TCP), loaded as profile "PROFILE". */
public final class VpnProfileHelper {
    public final Context context;
    public final AppPrefs prefs;
    public final ApiRepository apiRepository;
    /**
     * Holds the request in flight; updateProfile disposes it before starting another.
     */
    public Disposable subscription;
    /** Run once when the requested profile has loaded or failed. */
    public Runnable onLoaded;

    public VpnProfileHelper(Context context, AppPrefs prefs, ApiRepository apiRepository) {
        this.context = context;
        this.prefs = prefs;
        this.apiRepository = apiRepository;
        String config = prefs.getRemoteVpnConfig();
        if (!TextUtils.isEmpty(config)) {
            loadProfile("PROFILE", new StringReader(config));
        }
    }

    public final void updateProfile(String hostname, int protocol) {
        if (hostname == null) {
            return;
        }
        // Disposing runs the old request's doFinally, so onLoaded is cleared around the dispose
        // and then put back. Without this, the callback would fire for the cancelled request
        // instead of the new one.
        if (subscription != null) {
            Runnable pending = onLoaded;
            onLoaded = null;
            subscription.dispose();
            onLoaded = pending;
        }
        // Protocol 1 maps to "udp"; 2 and any other value map to "tcp".
        subscription = apiRepository.getVpnConfig(hostname, protocol == 1 ? "udp" : "tcp")
                .doFinally(() -> {
                    // Clearing the field before running the callback means a callback that sets a
                    // new onLoaded keeps it.
                    Runnable callback = onLoaded;
                    onLoaded = null;
                    if (callback != null) {
                        callback.run();
                    }
                })
                .subscribe(new VpnConfigHandler(protocol, this, hostname), new VpnConfigErrorHandler(this));
    }

    public final VpnProfile activeProfile() {
        return ProfileManager.getInstance(context).getProfileByName("PROFILE");
    }

    public final void loadProfile(String name, StringReader reader) {
        try {
            ConfigParser parser = new ConfigParser();
            parser.parseConfig(reader);
            VpnProfile profile = parser.convertProfile();
            profile.mName = name;
            ProfileManager.getInstance(context).addProfile(profile);
        } catch (Exception e) {
            VpnStatus.logException(e);
        }
    }
}
