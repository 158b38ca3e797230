package com.melnetec.vpn.wifi.list;

import m.r.c.Intrinsics;

/**
 * Item representing a Wifi network.
 */
public final class WifiNetworkItem {

    public final String name;
    public boolean isTrusted;

    /**
     * @param name The network name.
     * @param isTrusted Specifies whether Wifi network is trusted, indicates its status.
     */
    public WifiNetworkItem(String name, boolean isTrusted) {
        Intrinsics.e(name, "name");
        this.name = name;
        this.isTrusted = isTrusted;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WifiNetworkItem)) {
            return false;
        } else {
            WifiNetworkItem wifiNetworkItem = (WifiNetworkItem)other;
            if (!Intrinsics.areEqual(this.name, wifiNetworkItem.name)) {
                return false;
            } else {
                return this.isTrusted == wifiNetworkItem.isTrusted;
            }
        }
    }

    public int hashCode() {
        int trusted = this.isTrusted ? 1 : 0;
        return (this.name.hashCode() * 31) + (trusted != 0 ? 1 : trusted);
    }

    public String toString() {
         return e.b.b.a.a.t("WifiNetworkItem(name=").append(this.name).append(", isTrusted=").append(this.isTrusted).append(')').toString();
    }
}
