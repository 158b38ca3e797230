// Stand-in for de.blinkt.openvpn.core.ProfileManager of ics-openvpn (not served by Maven Central):
// keeps the loaded profiles in memory for this process.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.util.LinkedHashMap;

public class ProfileManager {
    private static ProfileManager instance;
    private final LinkedHashMap<String, VpnProfile> profiles = new LinkedHashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    public static VpnProfile get(Context context, String profileUUID) {
        return getInstance(context).profiles.get(profileUUID);
    }

    public synchronized void addProfile(VpnProfile profile) {
        // An earlier profile of the same name is dropped first, so names stay unique here;
        // ics-openvpn's addProfile only keys profiles by UUID.
        VpnProfile old = getProfileByName(profile.getName());
        if (old != null) {
            profiles.remove(old.getUUIDString());
        }
        profiles.put(profile.getUUIDString(), profile);
    }

    public synchronized VpnProfile getProfileByName(String name) {
        for (VpnProfile vp : profiles.values()) {
            if (vp.getName().equals(name)) {
                return vp;
            }
        }
        return null;
    }
}
