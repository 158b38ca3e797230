// Stand-in for de.blinkt.openvpn.core.Connection of ics-openvpn (not served by Maven Central).
package de.blinkt.openvpn.core;

public class Connection {
    public String mServerName = "openvpn.example.com";
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
}
