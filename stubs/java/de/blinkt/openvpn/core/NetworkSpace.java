// Stand-in for de.blinkt.openvpn.core.NetworkSpace of ics-openvpn (not served by Maven Central):
// a set of included/excluded networks, split into the positive routes.
package de.blinkt.openvpn.core;

import java.math.BigInteger;
import java.net.Inet6Address;
import java.util.Collection;
import java.util.PriorityQueue;
import java.util.TreeSet;
import java.util.Vector;

public class NetworkSpace {
    public TreeSet<IpAddress> mIPs = new TreeSet<>();

    public static class IpAddress implements Comparable<IpAddress> {
        private final BigInteger netAddress;
        public int networkMask;
        private final boolean included;
        private final boolean isV4;

        public IpAddress(CIDRIP ip, boolean include) {
            this(BigInteger.valueOf(ip.getInt()), ip.len, include, true);
        }

        public IpAddress(Inet6Address address, int mask, boolean include) {
            BigInteger value = BigInteger.ZERO;
            for (byte b : address.getAddress()) {
                value = value.shiftLeft(8).add(BigInteger.valueOf(b & 0xFF));
            }
            this.netAddress = value;
            this.networkMask = mask;
            this.included = include;
            this.isV4 = false;
        }

        IpAddress(BigInteger baseAddress, int mask, boolean included, boolean isV4) {
            this.netAddress = baseAddress;
            this.networkMask = mask;
            this.included = included;
            this.isV4 = isV4;
        }

        private BigInteger getMaskedAddress(boolean one) {
            BigInteger numAddress = netAddress;
            int numBits = (isV4 ? 32 : 128) - networkMask;
            for (int i = 0; i < numBits; i++) {
                numAddress = one ? numAddress.setBit(i) : numAddress.clearBit(i);
            }
            return numAddress;
        }

        public BigInteger getFirstAddress() {
            return getMaskedAddress(false);
        }

        public BigInteger getLastAddress() {
            return getMaskedAddress(true);
        }

        @Override
        public int compareTo(IpAddress another) {
            int comp = getFirstAddress().compareTo(another.getFirstAddress());
            if (comp != 0) return comp;
            return Integer.compare(another.networkMask, networkMask);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof IpAddress)) return false;
            IpAddress other = (IpAddress) o;
            return networkMask == other.networkMask && getFirstAddress().equals(other.getFirstAddress());
        }

        @Override
        public int hashCode() {
            return getFirstAddress().hashCode() * 31 + networkMask;
        }

        public IpAddress[] split() {
            IpAddress firstHalf = new IpAddress(getFirstAddress(), networkMask + 1, included, isV4);
            IpAddress secondHalf = new IpAddress(firstHalf.getLastAddress().add(BigInteger.ONE), networkMask + 1, included, isV4);
            return new IpAddress[]{firstHalf, secondHalf};
        }

        public boolean containsNet(IpAddress network) {
            return getFirstAddress().compareTo(network.getFirstAddress()) <= 0
                    && getLastAddress().compareTo(network.getLastAddress()) >= 0;
        }

        public String getIPv4Address() {
            long ip = getFirstAddress().longValue();
            return String.format(java.util.Locale.US, "%d.%d.%d.%d", (ip >> 24) % 256, (ip >> 16) % 256, (ip >> 8) % 256, ip % 256);
        }

        public String getIPv6Address() {
            BigInteger r = getFirstAddress();
            StringBuilder ipv6str = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                long part = r.mod(BigInteger.valueOf(0x10000)).longValue();
                ipv6str.insert(0, (i == 0 ? "" : ":")).insert(0, Long.toHexString(part));
                r = r.shiftRight(16);
            }
            return ipv6str.toString();
        }

        @Override
        public String toString() {
            return (isV4 ? getIPv4Address() : getIPv6Address()) + "/" + networkMask;
        }
    }

    public void addIP(CIDRIP cidrIp, boolean include) {
        mIPs.add(new IpAddress(cidrIp, include));
    }

    TreeSet<IpAddress> generateIPList() {
        PriorityQueue<IpAddress> networks = new PriorityQueue<>(mIPs);
        TreeSet<IpAddress> ipsDone = new TreeSet<>();
        IpAddress currentNet = networks.poll();
        while (currentNet != null) {
            IpAddress nextNet = networks.poll();
            if (nextNet == null || currentNet.getLastAddress().compareTo(nextNet.getFirstAddress()) < 0) {
                // Does not overlap with the next network
                ipsDone.add(currentNet);
                currentNet = nextNet;
            } else if (currentNet.getFirstAddress().equals(nextNet.getFirstAddress()) && currentNet.networkMask >= nextNet.networkMask) {
                // currentNet lies inside nextNet
                if (currentNet.included == nextNet.included) {
                    currentNet = nextNet;
                } else {
                    IpAddress[] newNets = nextNet.split();
                    if (!networks.contains(newNets[1])) networks.add(newNets[1]);
                    if (!newNets[0].getLastAddress().equals(currentNet.getLastAddress()) && !networks.contains(newNets[0])) {
                        networks.add(newNets[0]);
                    }
                }
            } else {
                // nextNet lies inside currentNet
                if (currentNet.included != nextNet.included) {
                    IpAddress[] newNets = currentNet.split();
                    if (newNets[1].networkMask == nextNet.networkMask) {
                        networks.add(nextNet);
                    } else {
                        networks.add(newNets[1]);
                        networks.add(nextNet);
                    }
                    currentNet = newNets[0];
                }
            }
        }
        return ipsDone;
    }

    public Collection<IpAddress> getPositiveIPList() {
        Vector<IpAddress> ips = new Vector<>();
        for (IpAddress ia : generateIPList()) {
            if (ia.included) ips.add(ia);
        }
        return ips;
    }
}
