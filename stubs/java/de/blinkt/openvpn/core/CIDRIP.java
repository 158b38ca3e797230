// Stand-in for de.blinkt.openvpn.core.CIDRIP of ics-openvpn (not served by Maven Central).
package de.blinkt.openvpn.core;

public class CIDRIP {
    public String mIp;
    public int len;

    public CIDRIP(String ip, int len) {
        this.mIp = ip;
        this.len = len;
    }

    public long getInt() {
        long ip = 0;
        for (String part : mIp.split("\\.")) {
            ip = ip * 256 + Long.parseLong(part);
        }
        return ip;
    }

    @Override
    public String toString() {
        return mIp + "/" + len;
    }
}
