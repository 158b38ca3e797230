/*
 * Groups the interface and peer sections, and backticks let the Kotlin keyword interface serve as
 * a name.
 */
package com.melnetec.vpn.model.response

data class WireGuardConfigResponseDataItem(
    val `interface`: WireGuardInterfaceItem,
    val peer: WireGuardPeerItem
)
