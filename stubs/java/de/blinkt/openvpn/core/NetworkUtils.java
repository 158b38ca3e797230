// Stand-in for de.blinkt.openvpn.core.NetworkUtils of ics-openvpn (not served by Maven Central).
package de.blinkt.openvpn.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.Vector;

public class NetworkUtils {
    public static Vector<String> getLocalNetworks(Context c, boolean ipv6) {
        Vector<String> nets = new Vector<>();
        ConnectivityManager conn = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : conn.getAllNetworks()) {
            LinkProperties li = conn.getLinkProperties(network);
            NetworkCapabilities nc = conn.getNetworkCapabilities(network);
            if (nc == null || li == null) continue;
            // Skip VPN and mobile networks
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) continue;
            for (LinkAddress la : li.getLinkAddresses()) {
                if ((la.getAddress() instanceof Inet4Address && !ipv6) || (la.getAddress() instanceof Inet6Address && ipv6)) {
                    nets.add(la.getAddress().getHostAddress() + "/" + la.getPrefixLength());
                }
            }
        }
        return nets;
    }
}
