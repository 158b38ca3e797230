// Stand-in for de.blinkt.openvpn.VpnProfile of ics-openvpn (not served by Maven Central):
// a profile name, its UUID, the connections (remote servers) and the config text.
package de.blinkt.openvpn;

import de.blinkt.openvpn.core.Connection;

import java.util.UUID;

public class VpnProfile {
    public String mName;
    public Connection[] mConnections = new Connection[0];
    public String mConfig = "";
    private final UUID mUuid = UUID.randomUUID();

    public VpnProfile(String name) {
        mName = name;
    }

    public String getUUIDString() {
        return mUuid.toString();
    }

    public String getName() {
        return mName;
    }
}
