/*
 * Exposes the protocol name "wireguard" as a shared public string constant.
 */
package com.melnetec.vpn.model.request;

public final class ConfigDnsRequestItemKt {
    public static final String wireguardProtocol = "wireguard";

}
