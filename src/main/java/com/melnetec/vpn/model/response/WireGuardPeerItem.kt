/*
 * Immutable value holder for one WireGuard peer, keeping every field as an unparsed string.
 */
package com.melnetec.vpn.model.response

data class WireGuardPeerItem(
    val allowedIPs: String,
    val endpoint: String,
    val publicKey: String
)
