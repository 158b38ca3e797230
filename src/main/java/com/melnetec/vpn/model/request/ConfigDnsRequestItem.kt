/*
 * Holds a location and a protocol, and the protocol defaults to "wireguard" when omitted.
 */
package com.melnetec.vpn.model.request

data class ConfigDnsRequestItem(val location: String, val protocol: String = "wireguard")
