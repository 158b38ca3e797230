/*
 * Holds a private and public key as strings, plus an ip string.
 */
package com.melnetec.vpn.model.response

data class WireGuardCredentialsResponseDataItem(
    val privateKey: String,
    val publicKey: String,
    val ip: String
)
