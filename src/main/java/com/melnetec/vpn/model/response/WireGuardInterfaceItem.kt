/*
 * Holds the address, dns and privateKey strings for a config's interface section.
 */
package com.melnetec.vpn.model.response

data class WireGuardInterfaceItem(
    val address: String,
    val dns: String,
    val privateKey: String
)
