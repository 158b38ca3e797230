/*
 * Groups location, ip and publicKey strings into one read-only request value.
 */
package com.melnetec.vpn.model.request

data class WireGuardConfigRequestItem(
    val location: String,
    val ip: String,
    val publicKey: String,
)
