/*
 * Value holder for a network name and a mutable trusted flag, with equality and hashing over both.
 */
package com.melnetec.vpn.wifi.list;

import kotlin.jvm.internal.Intrinsics;

/**
 * Item representing a Wifi network.
 */
public final class WifiNetworkItem {

    public final String networkName;
    /**
     * Not final and included in equals and hashCode, so changing it changes the item's hash.
     */
    public boolean trusted;

    /**
     * @param name The network name.
     * @param isTrusted Specifies whether Wifi network is trusted, indicates its status.
     */
    public WifiNetworkItem(String name, boolean isTrusted) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.networkName = name;
        this.trusted = isTrusted;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WifiNetworkItem)) {
            return false;
        } else {
            WifiNetworkItem wifiNetworkItem = (WifiNetworkItem)other;
            if (!Intrinsics.areEqual(this.networkName, wifiNetworkItem.networkName)) {
                return false;
            } else {
                return this.trusted == wifiNetworkItem.trusted;
            }
        }
    }

    /**
     * Name hash times 31, plus 1 when trusted or 0 otherwise; name "a" (hash 97) when trusted
     * gives 97*31+1 = 3008.
     */
    public int hashCode() {
        int trusted = this.trusted ? 1 : 0;
        return (this.networkName.hashCode() * 31) + (trusted != 0 ? 1 : trusted);
    }

    public String toString() {
         // Labels use the constructor's parameter names, for example "WifiNetworkItem(name=a,
         // isTrusted=true)".
         return new StringBuilder("WifiNetworkItem(name=").append(this.networkName).append(", isTrusted=").append(this.trusted).append(')').toString();
    }
}
